/*
 * Pairs a nullable track id with a nullable feature string. The data class supplies equals, while
 * toString and hashCode are written here. The text form puts the values between a prefix and
 * suffix that the companion decodes when the class is initialized.
 */
package app.graphql

data class TrackFeatureKey(val trackId: Int?, val feature: String?) {
    companion object {
        private lateinit var prefixText: String
        @JvmField
        var counter: Int = 7072

        private lateinit var suffixText: String

        init {
            ResponseDataAdapter.stateFlag = 0x412
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(flag: Boolean) {
            if (flag) initStrings(false)
            prefixText = ResponseDataAdapter.decryptString("")
            suffixText = ResponseDataAdapter.decryptString("")
        }
    }

    override fun toString() = StringBuilder(prefixText)
            .append(trackId)
            .append(suffixText)
            .append(feature)
            .append(')')
            .toString()

    /**
     * Uses the same scheme as a generated hash: a null part counts as 0 and the id is folded with
     * 31. For example, trackId 5 with feature null gives 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result: Int
        if (trackId == null) {
            // Skipped while counter keeps its initial value
            if ((counter xor 0x1ba0) != 0) {
                var snapshot = counter
                while (true) {
                    snapshot = counter
                    val probe = snapshot + 26
                    if (probe == 53) {
                        counter = ((snapshot % 39) shr 95) % 126
                    } else if (probe == 177) {
                        while (true) {
                            counter = counter * 100 * 38
                        }
                    } else if (probe == 500) {
                        break
                    } else if (probe != 338) {
                        continue
                    }
                    counter = ((counter xor 0x44a) xor 0xbf4) * 84
                    break
                }
                while (true) {
                    counter = counter % 16 + snapshot
                }
            }
            // With the guard skipped, a null id contributes 0, so two keys with null ids differ in
            // hash only through feature.
            result = 0
        } else {
            result = trackId.hashCode()
        }
        result = 31 * result + (if (feature != null) feature.hashCode() else 0)
        return result
    }
}
