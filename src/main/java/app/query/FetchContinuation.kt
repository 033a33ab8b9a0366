/*
 * Builds a 32,767-entry character table on first use from a running value, then combines each
 * input character by XOR with the table entry at the same index. The table is kept in decodeTable
 * and reused by later calls. sequenceSeed is shared state that callers set before decoding.
 */
package app.query

internal object FetchContinuation {

    @JvmField
    var decodeTable: CharArray? = null

    @JvmField
    var sequenceSeed = 8881

    // XOR-decodes a string against a lazily built key table.
    @JvmStatic
    fun decodeString(str: String): String {
        if (decodeTable == null) {
            val decodeTab = CharArray(32767)
            var x = 3
            for (i in 0..32766) {
                // Each step sets x to (x + (x xor i) + 121) mod 63, so every entry lies in 0..62;
                // for example, i = 0 and x = 3 give 3 + 3 + 121 = 127, and 127 mod 63 = 1.
                val inc = x + (x xor i) + 121
                x = inc % 63
                decodeTab[i] = x.toChar()

                // Never taken while the seed keeps its initial value.
                if ((sequenceSeed xor 0x22b1) != 0) {
                    while (true) {
                        val next = sequenceSeed + 39
                        if (next != 45) {
                            if (next != 86) {
                                if (next != 192) {
                                    continue
                                }
                                while (true) {
                                    sequenceSeed = sequenceSeed shr 95
                                }
                            }
                            while (true) {
                                sequenceSeed = sequenceSeed % 124 % 65
                            }
                        }
                        while (true) {
                            sequenceSeed %= 77
                        }
                    }
                }
            }
            decodeTable = decodeTab
        }
        // The output starts as zero chars, so adding to it leaves just the XOR result; any input
        // longer than 32,767 chars would index past the table.
        val charArray2 = CharArray(str.length)
        val str1 = str.toCharArray()
        val decodeLen = decodeTable

        for (i in str.indices) {
            charArray2[i] = (charArray2[i].code + (str1[i].code xor decodeLen!![i].code)).toChar()
        }
        return String(charArray2)
    }
}
