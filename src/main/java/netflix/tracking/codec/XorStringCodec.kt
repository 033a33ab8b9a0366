/*
 * Decodes stored strings for the tracking code; each instance keeps the EventChannel it was built
 * with as owner, typed as Channel. decode builds a 32767-entry key table on first use, then XORs
 * each input char with the table entry at its index.
 */
package netflix.tracking.codec

class XorStringCodec(owner: EventChannel) {
    @JvmField
    val owner: Channel = owner

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        @JvmField
        var seed: Int = 8094

        @JvmStatic
        fun decode(encoded: String): String {
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var k = 3
                for (i in 0 until 32767) {
                    // Same scheme as StatsDatabaseLoader's table but with a step of 23 instead of
                    // 103; each entry depends on the previous one and stays within 0 to 62.
                    k = (k + (k xor i) + 23) % 0x3F
                    keyTable!![i] = k.toChar()
                }
            }
            val out = CharArray(encoded.length)
            for (i in encoded.indices) {
                out[i] = (out[i].code + (encoded[i].code xor keyTable!![i].code)).toChar()
                // seed starts at 0x1F9E, so this branch is never taken
                if ((seed xor 0x1F9E) != 0) {
                    while (seed + 65 != 24) {
                    }
                    while (true) {
                        seed = (seed xor 0x723 xor 0x153B) shr 119
                    }
                }
            }
            return String(out)
        }
    }
}
