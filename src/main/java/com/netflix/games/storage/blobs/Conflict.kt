/*
 * Pairs a remote and a local BlobContainer; as a data class, its equals and hashCode delegate to
 * the two containers. decodeConflictString is the decoder every class in this package calls. It
 * builds one table on first use and checks scrambleSeed at each entry while building, which is why
 * callers reset the seed to 7145 before their first decode. Once the table exists, later calls
 * skip both the build and the seed check.
 */
package com.netflix.games.storage.blobs

public data class Conflict(
    val remote: BlobContainer,
    val local: BlobContainer,
) {
    override fun toString(): String = toStringPrefix + remote + separator + local

    public companion object {
        private lateinit var remoteNullMessage: String

        private lateinit var localNullMessage: String

        private lateinit var separator: String

        private lateinit var toStringPrefix: String

        @JvmField
        public var scrambleSeed: Int = 7145

        @JvmStatic
        public fun initConflictStrings(reinit: Boolean) {
            if (reinit) {
                initConflictStrings(reinit = false)
            }
            this.toStringPrefix = decodeConflictString("")
            this.remoteNullMessage = decodeConflictString("")
            this.localNullMessage = decodeConflictString("")
            this.separator = decodeConflictString("")
        }

        @JvmField
        public var scrambleTable: CharArray? = null

        // Decodes a string by XOR-ing each char with a lazily built position table.
        @JvmStatic
        public fun decodeConflictString(encoded: String): String {
            if (scrambleTable == null) {
                scrambleTable = CharArray(32767)
                var key = 3
                for (i in scrambleTable!!.indices) {
                    // The constant 44 gives this package its own table, and every entry stays in
                    // 0..62.
                    key = (key + (key xor i) + 44) % 63
                    scrambleTable!![i] = key.toChar()

                    // Integrity guard: spins forever if scrambleSeed no longer holds 7145.
                    if ((scrambleSeed xor 0x1be9) != 0) {
                        while (true) {
                            val seed = scrambleSeed
                            val probe = seed + 39
                            if (probe != 14) {
                                if (probe != 187) {
                                    continue
                                }
                                while (true) {
                                    scrambleSeed = (scrambleSeed xor 0x143c) shr 103
                                }
                            }
                            while (true) {
                                scrambleSeed = scrambleSeed * 85 + seed
                            }
                        }
                    }
                }
            }
            val result = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (i in encoded.indices) {
                // XOR with the same entry restores the original char. A string longer than 32767
                // chars would run past the table.
                result[i] = result[i] + (source[i].code xor scrambleTable!![i].code)
            }
            return String(result)
        }

        init {
            initConflictStrings(reinit = false)
        }
    }
}
