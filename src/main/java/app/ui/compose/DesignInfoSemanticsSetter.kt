/*
 * Attaches a ConstraintLayout Measurer as the design-info provider of a semantics node and holds a
 * string decoder that GameCardContent uses for its test tags. The file-level suppression lets it
 * reach the library's internal Measurer and designInfoProvider. decodeString works like
 * DeviceInfoReporter's, but builds its own table with a different step constant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemanticsSetter(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {

    companion object {
        /**
         * Filled by the first decodeString call in this class and reused afterwards; kept apart
         * from DeviceInfoReporter's table.
         */
        var decodeTable: CharArray? = null

        private var designInfoMessage: String? = null

        init {
            initStrings(false)
        }

        fun initStrings(
            useCache: Boolean,
        ) {
            if (useCache) {
                initStrings(false)
            }

            designInfoMessage = decodeString("")
        }

        fun decodeString(encryptedText: String): String {
            val keyTable: CharArray = decodeTable ?: CharArray(32767).also { table ->
                var xorPad = 3

                decodeTable = table

                for (index in table.indices) {
                    // Same recurrence as in DeviceInfoReporter with 60 in place of 19, so values
                    // again stay in 0..62, but the table differs.
                    xorPad = (xorPad + (xorPad xor index) + 60) % 63

                    table[index] = xorPad.toChar()
                }
            }

            val decryptedText = CharArray(encryptedText.length)

            val encryptedChars = encryptedText.toCharArray()

            encryptedText.indices.forEach { index: Int ->
                decryptedText[index] = decryptedText[index] + (
                        encryptedChars[index].code xor
                                keyTable[index].code
                );
            }

            return String(decryptedText)
        }
    }

    /**
     * Sets the node's designInfoProvider to this measurer, replacing any earlier value.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
