/*
 * Builds a BlobContainer from Base64 text, which java.util's basic decoder turns into bytes in the
 * superclass call. A null string gives a null blob, and malformed text makes the constructor throw
 * IllegalArgumentException.
 */
package com.netflix.games.storage.blobs

import java.util.Base64

public class Base64BlobContainer(
    serverSyncTimestamp: String? = null,
    public val base64String: String?,
) : BlobContainer(blob = base64String?.let { Base64.getDecoder().decode(it) }, serverSyncTimestamp = serverSyncTimestamp) {
    public companion object {
        private lateinit var decoderNullMessage: String

        @JvmStatic
        public fun initBase64BlobStrings(reinit: Boolean) {
            if (reinit) {
                initBase64BlobStrings(reinit = false)
            }
            this.decoderNullMessage = Conflict.decodeConflictString("")
        }

        init {
            // Resets the seed before decoding, because decodeConflictString checks it while
            // building its table.
            Conflict.scrambleSeed = 7145
            initBase64BlobStrings(reinit = false)
        }
    }
}
