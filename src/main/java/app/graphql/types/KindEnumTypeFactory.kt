package app.graphql.types

class KindEnumTypeFactory private constructor() {
    /**
     * Scans entries in declaration order, so the first matching rawValue wins and a string with no
     * match yields UNRECOGNIZED.
     */
    fun fromRawValue(rawValue: String): Kind = Kind.entries.firstOrNull { it.rawValue == rawValue } ?: Kind.UNRECOGNIZED

    companion object {
        private lateinit var rawValueMessage: String

        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) {
                initStrings(false)
            }
            rawValueMessage = ObfuscatedStrings.decrypt("")
        }

        init {
            initStrings(false)
        }
        }
}
