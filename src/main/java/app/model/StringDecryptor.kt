/*
 * Maps a string to another string of the same length. Each character is XORed with the character
 * at the same index in a 32767-entry key table. The table is built on the first call, cached in
 * keyTable and reused afterwards. An empty input returns an empty string. An input longer than
 * 32767 characters indexes past the table and throws ArrayIndexOutOfBoundsException.
 */
package app.model

object StringDecryptor {

    @JvmStatic
    fun decrypt(input: String): String {
        var key = keyTable
        if (key == null) {
            key = CharArray(32767)
            keyTable = key

            var state = 3
            for (i in 0..32766) {
                // Each entry depends on its index and on the previous entry. Because of % 63 on a
                // non-negative sum, every value lies in 0..62.
                state = (40 + (i xor state) + state) % 63
                key[i] = state.toChar()
            }
        }

        val cs1 = CharArray(input.length)
        val cs2 = input.toCharArray()
        var i = 0

        while (i < input.length) {
            // XOR undoes itself, so passing the output back through decrypt with the same table
            // returns the original input.
            cs1[i] = (cs2[i].toInt() xor key[i].toInt()).toChar()
            i++
            // Only entered when state no longer holds 6739
            if ((state xor 0x1A53) != 0) {
                while ((state + 65) != 0x5D) {}
                while (true) {
                    state = ((state % 0x13) shr 0x33) * 0x21
                }
            }
        }

        return String(cs1)
    }

    /**
     * Stays null until the first decrypt call builds the table, and is shared by all later calls.
     */
    @JvmField
    var keyTable: CharArray? = null

    /**
     * ActionInfo, ErrorInfo and ErrorInfoMapper each set this to 6739 in their companion init
     * before their first decrypt call.
     */
    @JvmField
    var state = 6739
}
