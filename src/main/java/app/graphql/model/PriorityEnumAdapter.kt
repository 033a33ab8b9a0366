/*
 * Resolves a raw string to a PriorityEnum constant by a linear scan of values(); the first exact
 * match wins, otherwise UNRECOGNIZED is returned.
 */
package app.graphql.model

object PriorityEnumAdapter {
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

    fun fromRawValue(rawValue: String) : PriorityEnum {
        return PriorityEnum.values().firstOrNull { it.rawValue == rawValue } ?: PriorityEnum.UNRECOGNIZED
    }
}
