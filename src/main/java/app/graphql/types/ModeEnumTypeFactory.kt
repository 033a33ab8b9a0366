package app.graphql.types

class ModeEnumTypeFactory private constructor() {
    /**
     * The first entry whose rawValue equals the argument wins, and an unknown string yields
     * UpdateState.UNRECOGNIZED.
     */
    fun fromRawValue(rawValue: String): UpdateState = UpdateState.entries.firstOrNull { it.rawValue == rawValue } ?: UpdateState.UNRECOGNIZED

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
