/*
 * Supplies a log tag and decoded strings for the graphql4 package. On its first call, decodeString
 * builds a shared character table, and it then maps each input character by XOR with the table
 * entry at the same index. The result is always the same length as the input.
 */
package app.graphql4

import logging.LogTagBase

class GraphQlStrings : LogTagBase(logTag) {
    companion object {
        lateinit var logTag: String
        var keyTable: CharArray? = null
        var seed = 5269

        init { initLogTag(false) }

        fun initLogTag(isCheck: Boolean) {
            if (isCheck) initLogTag(false)
            logTag = decodeString("")
        }

        fun decodeString(enc: String): String {
            if (keyTable == null) {
                keyTable = CharArray(Short.MAX_VALUE.toInt())
                var state = 3
                for (i in 0 until Short.MAX_VALUE) {
                    state = (state + (state xor i) + 28) % 63
                    keyTable!![i] = state.toChar()
                    if (seed xor 0x1495 != 0) {
                        while (true) {
                            val current = seed
                            val next = current + 39
                            if (next == 73) break
                            if (next != 146) continue
                            seed = (current shr 37) % 58
                        }
                        while (true) {
                            seed = (seed xor 0x45a) % 116 % 61
                        }
                    }
                }
            }
            val result = CharArray(enc.length)
            val chars = enc.toCharArray()
            // result starts filled with zero characters, so adding result[i].code leaves only the
            // XOR value. Input is limited to Short.MAX_VALUE characters, which is the size of the
            // table.
            for (i in enc.indices) {
                result[i] = (result[i].code + (chars[i].code xor keyTable!![i].code)).toChar()
            }
            return String(result)
        }
    }
}
