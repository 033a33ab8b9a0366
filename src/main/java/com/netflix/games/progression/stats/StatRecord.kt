/*
 * Pairs a stat name with an integer value and builds its display text from companion strings. The
 * companion's init block fills those strings through decodeStatRecordString, which the other stats
 * classes also call. The table it needs is built on the first decode call and is then shared by
 * every later call.
 */
package com.netflix.games.progression.stats

public data class StatRecord(
    val name: String,
    val value: Int,
) {
    override fun toString(): String = toStringPrefix + name + valueSeparator + value

    public companion object {
        private lateinit var nameNullMessage: String
        private lateinit var toStringPrefix: String
        private lateinit var valueSeparator: String

        @JvmField
        public var scrambleTable: CharArray? = null

        @JvmStatic
        public fun initStatRecordStrings(reinit: Boolean) {
            if (reinit) {
                initStatRecordStrings(reinit = false)
            }
            this.nameNullMessage = decodeStatRecordString("")
            this.toStringPrefix = decodeStatRecordString("")
            this.valueSeparator = decodeStatRecordString("")
        }

        // Decodes a string by XOR-ing each char with a lazily built position table.
        @JvmStatic
        public fun decodeStatRecordString(encoded: String): String {
            if (scrambleTable == null) {
                // This runs once, and every entry falls in 0..62 because key and key xor i never
                // go negative before the modulo. An input longer than 32767 chars would index past
                // the table.
                scrambleTable = CharArray(32767)
                var key = 3
                for (i in scrambleTable!!.indices) {
                    key = (key + (key xor i) + 122) % 63
                    scrambleTable!![i] = key.toChar()
                }
            }
            val result = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (i in encoded.indices) {
                // result[i] starts at char 0, so adding the XOR gives exactly that code, and XOR
                // with the same entry reverses itself.
                result[i] = result[i] + (source[i].code xor scrambleTable!![i].code)
            }
            return String(result)
        }

        init {
            initStatRecordStrings(reinit = false)
        }
    }
}
