/*
 * Holds a package name as a launch target, plus a static XOR string decoder.
 */
package app.game2

class GamePackage(val packageName: String) : GameLaunchTarget {
    companion object {
        private var xorTable: CharArray? = null

        @JvmStatic
        fun decodeString(input: String): String {
            if (xorTable == null) {
                val key = CharArray(0x7FFF)
                var value = 0x03
                for(i in key.indices) {
                    // Same table scheme as SecureKeyStore.decodeString, but adding 0x20 rather
                    // than 0x3C, so each class decodes against its own table.
                    value = (value + (value xor i) + 0x20) % 0x3F
                    key[i] = value.toChar()
                }
                xorTable = key
            }

            val result = CharArray(input.length)
            val array = input.toCharArray()

            for(i in input.indices) {
                result[i] = (array[i].code xor xorTable!![i].code).toChar()
            }

            return String(result)
        }
    }

}
