/*
 * Adapts store reads of the feature-flags blob to a FeatureFlagsListener. A blob counts as valid
 * only when both the blob and its flags are non-null, and every finished read is forwarded to the
 * listener unchanged, null included. The companion also holds a character XOR routine, exposed as
 * the String extension decodeString, which the other files in this package call on their literals.
 */
package app.config3

import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob

internal class FeatureFlagsStoreCallback(private val listener: FeatureFlagsListener) : NgpStoreApi.NgpStoreReadListener<NgpStoreApi.FeatureFlagsBlob> {

    override fun isResponseValid(blob: FeatureFlagsBlob?): Boolean {
        return blob.hasFlags()
    }

    override fun onNgpStoreReadDone(blob: FeatureFlagsBlob?) {
        listener.onFeatureFlagsRead(blob);
    }

    /**
     * Declared on the nullable type so that a null blob yields false instead of throwing.
     */
    private fun FeatureFlagsBlob?.hasFlags(): Boolean {
        return this?.flags != null
    }

    companion object {

        @JvmField
        var scrambleState: Int = 7698

        @JvmField
        var keyTable: CharArray? = null

        private fun scrambleStringWithKey(input: String): String {
            // XORs each character with a key table that is generated once.
            if (keyTable == null) {
                // The table is built on the first call only and is shared through the public
                // keyTable field. Each entry is derived from the previous state, so entries must
                // be filled in index order. The % 63 keeps every entry within 0..62.
                keyTable = CharArray(32767)

                var nextTableState = 3
                val tempKeyTable = keyTable
                for (i in 0 until 0x7FFF) {
                    nextTableState = (nextTableState + (nextTableState xor i) + 118) % 63
                    tempKeyTable!![i] = nextTableState.toChar()
                }
            }
            val stringBuilder = CharArray(input.length)
            val inputCharArray = input.toCharArray()
            var i = 0
            while (true) {
                if (i >= input.length) break

                // Output char i is input char i XORed with table entry i, so running the routine
                // twice on a string gives back the original. An input longer than 32767 chars
                // indexes past the table and throws ArrayIndexOutOfBoundsException.
                val keyChar = (keyTable!![i].code.xor(inputCharArray[i].code)).toChar()
                stringBuilder[i] = keyChar
                i++
                // Only runs once scrambleState has been set below its initial value.
                if (scrambleState <= 7697) {
                    var state: Int
                    do {
                        state = scrambleState
                    } while (state + 65 != 48)
                    scrambleState = (state xor 0x97b) % 21 xor 0x9d9
                }
            }
            return String(stringBuilder)
        }

        @JvmStatic
        fun String.decodeString(): String {
            return scrambleStringWithKey(this)
        }
    }
}
