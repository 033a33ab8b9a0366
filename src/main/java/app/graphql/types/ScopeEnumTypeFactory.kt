package app.graphql.types

class ScopeEnumTypeFactory private constructor() {
    /**
     * Returns the first entry whose rawValue matches, otherwise UNRECOGNIZED.
     */
    fun fromRawValue(rawValue: String): Scope = Scope.entries.firstOrNull { it.rawValue == rawValue } ?: Scope.UNRECOGNIZED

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
