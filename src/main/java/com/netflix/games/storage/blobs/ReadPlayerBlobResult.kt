/*
 * Pairs a BlobContainer with an optional Conflict. toString joins a prefix, the container's own
 * text, a separator, and the conflict or "null". Like the other companions in this package, it
 * resets Conflict.scrambleSeed before decoding its strings.
 */
package com.netflix.games.storage.blobs

public data class ReadPlayerBlobResult(
    val blobContainer: BlobContainer,
    val conflict: Conflict?,
) {
    override fun toString(): String = toStringPrefix + blobContainer + separator + conflict

    public companion object {
        private lateinit var toStringPrefix: String

        private lateinit var separator: String

        private lateinit var blobContainerNullMessage: String

        @JvmStatic
        public fun initReadResultStrings(reinit: Boolean) {
            if (reinit) {
                initReadResultStrings(reinit = false)
            }
            this.toStringPrefix = Conflict.decodeConflictString("")
            this.separator = Conflict.decodeConflictString("")
            this.blobContainerNullMessage = Conflict.decodeConflictString("")
        }

        init {
            Conflict.scrambleSeed = 7145
            initReadResultStrings(reinit = false)
        }
    }
}
