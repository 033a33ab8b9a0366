/*
 * Resolves a raw string to a BaseEnum constant by a linear scan of values(); the first exact match
 * wins, otherwise UNRECOGNIZED is returned.
 */
package app.graphql.model

object BaseEnumAdapter {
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

    fun fromRawValue(rawValue: String) : BaseEnum {
        return BaseEnum.values().firstOrNull { it.rawValue == rawValue } ?: BaseEnum.UNRECOGNIZED
    }
}
