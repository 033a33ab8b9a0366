/*
 * Resolves a raw string to an OrderEnum constant by a linear scan of values(), returning
 * UNRECOGNIZED when none matches exactly. It also exposes OrderEnum.type as the EnumType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

object OrderEnumAdapter {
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
        return OrderEnum.type
    }

    fun fromRawValue(rawValue: String) : OrderEnum {
        return OrderEnum.values().firstOrNull { it.rawValue == rawValue } ?: OrderEnum.UNRECOGNIZED
    }
}
