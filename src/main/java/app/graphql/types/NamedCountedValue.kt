package app.graphql.types

class NamedCountedValue(
    val key: String,
    val count: Int,
    val label: String,
) {
    /**
     * Folds the fields with multiplier 31, for example key "a" (97), count 2, label "b" (98):
     * 31*97+2=3009, 3009*31+98=93377; larger values wrap around in Int.
     */
    override fun hashCode(): Int {
        val a = key.hashCode()
        val r0 = 31 * a + count
        val a2 = label.hashCode()
        return r0 * 31 + a2
    }

    /**
     * Compares the same three fields that hashCode uses, so equal objects always hash alike, and
     * it stops at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedCountedValue) return false

        if (key != other.key) return false
        if (count != other.count) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Joins prefix, key, middle, count, suffix and label, then a closing parenthesis.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(key)
        append(toStringMiddle)
        append(count)
        append(toStringSuffix)
        append(label)
        append(')')
    }

    companion object {
        private lateinit var keyMessage: String
        private lateinit var toStringMiddle: String
        private lateinit var labelMessage: String
        private lateinit var toStringSuffix: String
        private lateinit var toStringPrefix: String

        /**
         * With initializing true it runs the false pass first and then assigns each field again,
         * so the result is the same either way.
         */
        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) {
                initStrings(false)
            }
            labelMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            keyMessage = ObfuscatedStrings.decrypt("")

            toStringMiddle = ObfuscatedStrings.decrypt("")

            toStringSuffix = ObfuscatedStrings.decrypt("")
        }

        init {
            initStrings(false)
        }
        }
}
