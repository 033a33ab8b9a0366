/*
 * Resolves a raw string to a ModeEnum constant by a linear scan of values(); the first exact match
 * wins, otherwise UNRECOGNIZED is returned.
 */
package app.graphql.model

object ModeEnumAdapter {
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

    fun fromRawValue(rawValue: String) : ModeEnum {
        return ModeEnum.values().firstOrNull { it.rawValue == rawValue } ?: ModeEnum.UNRECOGNIZED
    }
}
