/*
 * DSL helpers build a generated card or offline model, run the caller's initializer lambda on it
 * and add it to a ModelCollector. Alongside them, a routine XORs each character of a string with a
 * lazily built key table, and it fills two string fields when the file is initialised.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.ModelCollector

/** The DSL extension for the AchievementCardModel */
fun ModelCollector.achievementCard(
    modelInitializer: AchievementCardModelBuilder.() -> Unit
) = add(AchievementCardModel_().apply(modelInitializer))

/** The DSL extension for the OfflineModel */
fun ModelCollector.offline(
    modelInitializer: OfflineModelBuilder.() -> Unit
) = add(OfflineModel_().apply(modelInitializer))
/**
 * Built on the first decode call and shared by every later call.
 */
@JvmField var decodeTable:CharArray? = null

/**
 * Runs during file-level initialisation so the two lateinit strings are assigned before use.
 */
private val staticInit =
initStrings(false)
lateinit var StringRes_collectorParamName:String
lateinit var StringRes_modelInitializerParamName:String

// XORs each character with a generated key table
fun decode (s:String):String{
if (decodeTable == null){
val table = CharArray(Short.MAX_VALUE.toInt())
decodeTable = table
var value = 3
for (i in 0 until Short.MAX_VALUE.toInt()){
// Each entry depends on the previous value, and the modulo keeps every entry between 0 and 62.
value = (value + (value xor i) + 30) % 63
table[i] = value.toChar()
}
}
val decodeChars = decodeTable!!
val chars = CharArray(s.length)
val staticChars = s.toCharArray()
for (i in s.indices){
val decodeChar = decodeChars[i]
val staticChar = staticChars[i]
// Character i of the input is XORed with table entry i, so the output has the same length as the
// input.
chars[i] = (staticChar.code xor decodeChar.code).toChar()
}
return String(chars)
}
fun initStrings (addLookup:Boolean) {
// When addLookup is true, a nested call with false assigns both fields first, and they are then
// assigned again.
if (addLookup)initStrings(false)
StringRes_collectorParamName =decode("")
StringRes_modelInitializerParamName =decode("")
}
