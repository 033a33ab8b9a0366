/*
 * An exception that always takes both a message and a non-null cause and passes them straight to
 * Exception. Its companion assigns two private strings once at class load through its own
 * decodeString. That method builds a 32767-entry table on first use and XORs each input character
 * with the entry at the same position.
 */
package com.netflix.nfgsdk.internal.zenvadex

class ZenvaDexException(message: String, cause: Throwable) : Exception(
    message, cause) {
    companion object {
        private lateinit var parameterMessage: String
        private lateinit var causeMessage: String

        @JvmField
        var xorTable: CharArray? = null

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }

            parameterMessage = decodeString("")
            causeMessage = decodeString("")
        }

        init {
            initStrings(false)
        }

        @JvmStatic
        fun decodeString(input: String): String {
            // The table is built once and reused; entries fall in 0..62 because of the % 63.
            if (xorTable == null) {
                xorTable = CharArray(Short.MAX_VALUE.toInt())
                var state = 3
                for (i in 0 until Short.MAX_VALUE) {
                    state = (state + (state.xor(i)) + 21) % 63
                    xorTable!![i] = (state).toChar()
                }
            }
            val keyChars = xorTable!!
            val result = CharArray(input.length)
            val inputChars = input.toCharArray()
            for (i in input.indices) {
                result[i] = (
                        result[i].code + (inputChars[i].code.xor(keyChars[i].code))
                        ).toChar()
            }

            return String(result)
        }

    }
}
