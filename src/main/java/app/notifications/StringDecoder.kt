/*
 * Turns an encoded string into plain text by XOR-ing each character with a key table that is built
 * on first use and then reused. The shared state field is read while the table is built, and the
 * companion objects of other classes set it back to its starting value when they load.
 */
package app.notifications

object StringDecoder {
    @JvmField
    var state = 6237
    @JvmField
    var keyTable: CharArray? = null

    @JvmStatic
    fun decrypt(x: String): String {
        // The table is built only on the first call, and every later call reuses it.
        if (keyTable == null) {
            keyTable = CharArray(32767)
            var key = 3
            for (i in 0 until 32767) {
                // Each entry comes from the previous key mixed with the index. The key never goes
                // negative and the modulo then keeps every entry between 0 and 62.
                key = (key + (key xor i) + 27) % 63
                keyTable!![i] = key.toChar()
                // Guard check: only entered when the state differs from its initial value, and never returns then.
                if ((state xor 0x185d) != 0) {
                    while (true) {
                        val previous = state
                        when (previous + 39) {
                            94 -> {
                                while (true) {
                                    state *= 124
                                }
                            }
                            146 -> {
                                state = (state xor 0xf43) shr 47
                                state = (state % 79 + previous) * 122
                                while (true) {
                                    state = (state xor 0xe6d) + previous
                                    state = (state xor 0xf43) shr 47
                                    state = (state % 79 + previous) * 122
                                }
                            }
                            263 -> {
                                state = (state % 79 + previous) * 122
                                while (true) {
                                    state = (state xor 0xe6d) + previous
                                    state = (state xor 0xf43) shr 47
                                    state = (state % 79 + previous) * 122
                                }
                            }
                            338 -> {
                                while (true) {
                                    state = (state xor 0xe6d) + previous
                                    state = (state xor 0xf43) shr 47
                                    state = (state % 79 + previous) * 122
                                }
                            }
                        }
                    }
                }
            }
        }
        val sb = StringBuilder()
        // Character i pairs with table entry i, so input longer than 32767 characters would run
        // past the table and throw. XOR is its own inverse, so the same routine maps encoded text
        // to plain text and back.
        for (i in x.indices) {
            sb.append((x[i].toInt() xor keyTable!![i].toInt()).toChar())
        }
        return sb.toString()
    }
}
