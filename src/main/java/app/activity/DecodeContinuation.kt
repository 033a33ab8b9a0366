/*
 * Maps each character of a stored string through XOR with a shared key table of Short.MAX_VALUE
 * characters. The table is built once from a seed recurrence and kept in keyTable for later calls.
 */
package app.activity

internal object DecodeContinuation {

  @JvmField
  var keyTable: CharArray? = null

  // Builds the shared key table on first use, then XORs each character with it
  @JvmStatic
  fun decodeString(encoded: String): String {
    if (keyTable == null) {
      val size = Short.MAX_VALUE.toInt()
      val table = CharArray(size)
      keyTable = table
      var seed = 3
      for (i in 0 until size) {
        seed = (seed + (seed xor i) + 97) % 63
        table[i] = seed.toChar()
      }
    }
    val result = CharArray(encoded.length)
    val encodedChars = encoded.toCharArray()
    val key = keyTable!!
    for (i in encoded.indices) {
      val xored = encodedChars[i].code xor key[i].code
      // result starts zero-filled, so this sum just stores the XOR value.
      result[i] = (result[i].code + xored).toChar()
    }
    return String(result)
  }
}
