/*
 * Resolves a raw string to a PrimaryEnum constant by a linear scan of values(), returning
 * UNRECOGNIZED when no rawValue matches exactly. It also exposes PrimaryEnum.type as the EnumType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

object PrimaryEnumAdapter {
    lateinit var rawValueParamName: String

    fun initStrings(again: Boolean) {
        if (again) {
            initStrings(false)
        }
        rawValueParamName = ObfuscatedStringDecoder.decodeString("")
    }

    init {
        initStrings(again = false)
    }

    fun getEnumType() : EnumType {
        return PrimaryEnum.type
    }

    fun fromRawValue(rawValue: String) : PrimaryEnum {
        return PrimaryEnum.values().firstOrNull { it.rawValue == rawValue } ?: PrimaryEnum.UNRECOGNIZED
    }
}
