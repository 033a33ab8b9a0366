/*
 * Turns an encoded string into its plain form by XOR-ing each character with the entry at the same
 * index in a generated key table.
 */
package app.agent

object StringCipher
{
    // The key table is built on the first call and shared by all later calls.
    @JvmStatic
    fun decodeString(str: String): String
    {
        if (keyTable == null)
        {
            val table = CharArray(32767)
            keyTable = table
            var x = 3
            var i = 0
            while (i < 32767)
            {
                // Each entry depends on the previous x and the index, and the modulo keeps every
                // entry between 0 and 62. For i = 0, x goes from 3 to (3 + 3 + 111) % 63 = 54.
                x = (x + (x xor i) + 111) % 63
                table[i] = x.toChar()
                i++

                // Never taken while cipherSeed stays above 2894
                if (cipherSeed <= 2894)
                {
                    var seed: Int
                    do
                    {
                        seed = cipherSeed
                    }
                    while (seed + 39 != 25)
                    cipherSeed = seed shr 112
                }
            }
        }
        val table = keyTable!!
        val array = str.toCharArray()
        val array2 = CharArray(str.length)
        for (i in str.indices)
        {
            // array2 starts as all zeros, so each output character is the input character XOR the
            // key entry. Strings longer than 32767 characters run past the table and throw
            // ArrayIndexOutOfBoundsException.
            array2[i] = (array2[i].code + (array[i].code xor table[i].code)).toChar()
        }
        val result = String(array2)
        return result
    }


    // Public and mutable; setting it back to null makes the next call rebuild the table.
    var keyTable: CharArray? = null

    @JvmField
    var cipherSeed: Int = 2895


}
