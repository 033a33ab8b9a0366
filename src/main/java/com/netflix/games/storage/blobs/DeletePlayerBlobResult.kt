/*
 * Wraps an optional Conflict. toString is a decoded prefix followed by the conflict, or "null"
 * when there is none, and the prefix is decoded after the seed reset in init.
 */
package com.netflix.games.storage.blobs

public data class DeletePlayerBlobResult(
    val conflict: Conflict?,
) {
    override fun toString(): String = toStringPrefix + conflict

    public companion object {
        private lateinit var toStringPrefix: String

        @JvmStatic
        public fun initDeleteResultStrings(reinit: Boolean) {
            if (reinit) {
                initDeleteResultStrings(reinit = false)
            }
            this.toStringPrefix = Conflict.decodeConflictString("")
        }

        init {
            Conflict.scrambleSeed = 7145
            initDeleteResultStrings(reinit = false)
        }
    }
}
