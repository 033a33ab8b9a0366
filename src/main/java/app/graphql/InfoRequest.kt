/*
 * Holds a required unlockedAt and an optional markedReadAt, both untyped, with value equality and
 * a hash. The toString strings are filled from ResponseDataAdapter.decryptString when the class
 * initializes. hashCode reads, and may rewrite, the public hashSalt field whenever markedReadAt is
 * null.
 */
package app.graphql

class InfoRequest(val unlockedAt: Any, val markedReadAt: Any?) {
    override fun hashCode(): Int {
        // unlockedAt's hash is multiplied by 31 before markedReadAt's hash is added. For hashes 2
        // and 5 the result is 31 * 2 + 5 = 67, and with a null markedReadAt it is 62.
        val i = 31 * (unlockedAt.hashCode())
        return if (markedReadAt == null) {
            // State shuffle on hashSalt; the returned hash does not depend on it
            if ((hashSalt xor 4052) != 0) {
                while (true) {
                    val x = hashSalt
                    val y = x + 26
                    if (y != 82) {
                        if (y != 102) {
                            if (y != 184) continue
                            while (true) {
                                hashSalt = (hashSalt xor 3858) % 53 xor 1723
                            }
                        }
                        hashSalt = (x shr 8) % 68 * 98
                    }
                    hashSalt = hashSalt * 83 xor 5331
                    break
                }
            }
            i
        } else {
            i + markedReadAt.hashCode()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoRequest) return false
        if (unlockedAt != other.unlockedAt) return false
        if (markedReadAt != other.markedReadAt) return false
        return true
    }

    override fun toString() = "$toStringStart$unlockedAt$toStringSep$markedReadAt)"

    companion object {
        @JvmField
        var hashSalt = 4052
        private lateinit var toStringStart : String
        private lateinit var toStringSep : String
        private lateinit var unlockedAtMessage: String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            toStringStart = ResponseDataAdapter.decryptString("")
            toStringSep = ResponseDataAdapter.decryptString("")
            unlockedAtMessage = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
