/*
 * Decodes a string by XOR-ing each character with the entry of a key table at the same index; the
 * table is built once, on first call.
 */
package com.netflix.mediaclient.service.msg

object StringDecoder {
    private lateinit var keyTable: CharArray

    fun decode(encoded: String): String {
        if (!::keyTable.isInitialized) {
            keyTable = CharArray(32767)
            // Build the key table once, on first use.
            val a = 3
            val c = 95
            val m = 63
            var x = a
            for (i in 0 until 32767) {
                // The modulo keeps every entry in 0..62; the first step gives (3 + 3 + 95) % 63 =
                // 38.
                x = (x + (x xor i) + c) % m
                keyTable[i] = x.toChar()
            }
        }

        val out = CharArray(encoded.length)
        val input = encoded.toCharArray()
        for (idx in input.indices) {
            out[idx] = (input[idx].code xor keyTable[idx].code).toChar()
        }
        return String(out)
    }
}
