/*
 * Holds an optional id, display name and displayable flag, with field-by-field equality and a
 * 31-based hash. toString joins the fields with three strings that the companion sets from
 * ResponseDataAdapter.decryptString at class initialization. hashCode reads, and may rewrite, the
 * public hashSeed field whenever id is null.
 */
package app.graphql

class DisplayItem(val id: Int?, val displayName: String?, val isDisplayable: Boolean?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayItem) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (isDisplayable != other.isDisplayable) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id contributes 0, and a non-null id contributes its own hash.
        val idHash: Int = if (id == null) {
            // State shuffle on hashSeed; the returned hash does not depend on it
            if (hashSeed <= 1194) {
                while (true) {
                    val seed = hashSeed
                    val shifted = seed + 26
                    if (shifted != 1) {
                        if (shifted != 176) continue
                        while (true) {
                            hashSeed = (hashSeed * 15 shr 53) % 64
                        }
                    }
                    hashSeed = (seed + seed) xor 2214
                    break
                }
            }
            0
        }
        else {
            id.hashCode()
        }
        var result = idHash
        // A null name or a null flag also counts as 0. For id null, name null and flag true, the
        // result is 31 * (31 * 0 + 0) + 1231 = 1231.
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (isDisplayable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "$toStringStart$id$toStringSep1$displayName$toStringSep2$isDisplayable)"

    companion object {
        @JvmField
        var hashSeed = 1195
        private lateinit var toStringStart : String
        private lateinit var toStringSep1 : String
        private lateinit var toStringSep2 : String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            toStringSep2 = ResponseDataAdapter.decryptString("")
            toStringSep1 = ResponseDataAdapter.decryptString("")
            toStringStart = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
