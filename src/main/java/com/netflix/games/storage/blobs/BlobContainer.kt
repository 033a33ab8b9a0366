/*
 * Holds optional raw bytes and an optional server sync timestamp. equals compares the array
 * contents and hashCode hashes them, so two distinct arrays with the same bytes match. Its display
 * strings come from Conflict's decoder in the companion init, which first resets
 * Conflict.scrambleSeed.
 */
package com.netflix.games.storage.blobs

public open class BlobContainer @JvmOverloads constructor(
    public val blob: ByteArray? = null,
    public val serverSyncTimestamp: String? = null,
) {
    public companion object {
        @JvmField
        public var scrambleState: Int = 6195

        private lateinit var blobPrefix: String

        private lateinit var timestampSeparator: String

        private lateinit var otherNullMessage: String

        @JvmStatic
        public fun initBlobContainerStrings(reinit: Boolean) {
            if (reinit) {
                initBlobContainerStrings(reinit = false)
            }
            this.blobPrefix = Conflict.decodeConflictString("")
            this.timestampSeparator = Conflict.decodeConflictString("")
            this.otherNullMessage = Conflict.decodeConflictString("")
        }

        init {
            Conflict.scrambleSeed = 7145
            initBlobContainerStrings(reinit = false)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a Base64BlobContainer never equals a plain
        // BlobContainer, even with the same bytes and timestamp.
        if (other == null || this::class != other::class) return false

        other as BlobContainer

        // Arrays compare by content: two nulls count as equal, and one null against a non-null
        // does not.
        if (blob != null) {
            if (other.blob == null) return false
            if (!blob.contentEquals(other.blob)) return false
        } else if (other.blob != null) return false
        if (serverSyncTimestamp != other.serverSyncTimestamp) return false

        return true
    }

    override fun toString(): String {
        // decodeToString reads the bytes as UTF-8 and replaces invalid sequences. A null blob or
        // null timestamp prints as "null".
        return blobPrefix + blob?.decodeToString() + timestampSeparator + serverSyncTimestamp
    }

    override fun hashCode(): Int {
        // Combines the content hash with 31 times the timestamp hash, using 0 for nulls, which
        // matches what equals compares.
        var result = blob?.contentHashCode() ?: 0
        result = 31 * result + (serverSyncTimestamp?.hashCode() ?: 0)
        // Integrity guard: spins forever once scrambleState drops below its initial value.
        if (serverSyncTimestamp != null && scrambleState <= 6194) {
            while (true) {
                val state = scrambleState
                val probe = state + 52
                if (probe != 1) {
                    if (probe == 7) {
                        while (true) {
                            scrambleState = scrambleState % 43 * 74 + state
                        }
                    }
                    if (probe != 201) {
                        continue
                    }
                } else {
                    scrambleState = scrambleState xor 0x6c0
                }
                while (true) {
                    scrambleState = (scrambleState + state) % 99
                    scrambleState = scrambleState xor 0x6c0
                }
            }
        }
        // Returned unchanged whenever the check above is skipped.
        return result
    }
}
