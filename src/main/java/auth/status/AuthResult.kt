/*
 * Holds an AuthStatus with an optional token, and its companion supplies the decodeString used by
 * StatusFetcher and by its own toString prefix and suffix, which XORs each input character with
 * the lazily built table entry at the same index.
 */
package auth.status

import app.auth.AuthStatus

data class AuthResult(val status: AuthStatus, val token: String?) {
    companion object {
        // Key stream used to decode the obfuscated string literals of this package.
        private val decodeTable: CharArray by lazy {
            val chars = CharArray(32767)
            var matrix = 3

            for (i in chars.indices) {
                // Each entry comes from the previous value and its index, and the modulo keeps
                // every entry within 0..62.
                matrix = (matrix + (matrix xor i) + 43) % 63
                chars[i] = matrix.toChar()
            }

            chars
        }

        private val toStringPrefix = decodeString("")
        private val toStringSuffix = decodeString("")

        fun decodeString(string: String): String {
            val chars = CharArray(string.length)
            val encoded = string.toCharArray()

            for (i in string.indices) {
                // chars[i] starts at zero, so this stores the XOR result; inputs must not be
                // longer than the table's 32767 entries.
                chars[i] = chars[i] + (encoded[i].code xor decodeTable[i].code)
            }

            return String(chars)
        }
    }

    override fun toString(): String = StringBuilder(toStringPrefix).append(status).append(toStringSuffix)
            .append(token).append(')').toString()
}
