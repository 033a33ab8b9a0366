package app.graphql.types

import com.apollographql.apollo3.api.EnumType

class LevelEnumTypeFactory private constructor() {
    /**
     * Hands back the type held by Level's companion and builds nothing new.
     */
    fun enumType(): EnumType = Level.type

    /**
     * Does a linear search in declaration order and falls back to UNRECOGNIZED on no match.
     */
    fun fromRawValue(rawValue: String): Level = Level.entries.firstOrNull { it.rawValue == rawValue } ?: Level.UNRECOGNIZED

    companion object {
        lateinit var rawValueMessage: String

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
