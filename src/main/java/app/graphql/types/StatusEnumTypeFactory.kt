package app.graphql.types

import com.apollographql.apollo3.api.EnumType

class StatusEnumTypeFactory private constructor() {
    /**
     * Returns the type stored on ErrorDetail's companion.
     */
    fun enumType(): EnumType = ErrorDetail.type

    /**
     * Checks entries in declaration order, and a string no entry matches becomes
     * ErrorDetail.UNRECOGNIZED.
     */
    fun fromRawValue(rawValue: String): ErrorDetail = ErrorDetail.entries.firstOrNull { it.rawValue == rawValue } ?: ErrorDetail.UNRECOGNIZED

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
