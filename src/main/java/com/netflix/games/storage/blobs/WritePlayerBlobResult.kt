package com.netflix.games.storage.blobs

public data class WritePlayerBlobResult(val conflict: Conflict?) {

    public override fun toString(): String = "${toStringPrefix}$conflict"

    public companion object {

        // Conflict's static state is set before the prefix is decoded through it.
        init {
            Conflict.scrambleSeed = 7145
        }

        internal val toStringPrefix: String = Conflict.decodeConflictString("")

    }

}
