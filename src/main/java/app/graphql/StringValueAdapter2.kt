/*
 * Converts StringValue to and from a JSON object holding one required string. fromJson loops over
 * the object's names, parses the string when index 0 of NAMES matches, and leaves the loop on any
 * other result before building the value. toJson forwards to writeValue, which writes the single
 * name and string. The object also holds a mutable scratchCounter that fromJson checks after each
 * string it parses.
 */
package app.graphql

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Apollo adapter for [StringValue].
 */
object StringValueAdapter2 : Adapter<StringValue> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    /**
     * Filled after the init block has set the shared ResponseDataAdapter flag, since object
     * initializers run in source order.
     */
    private val NAMES = listOf(ResponseDataAdapter.decryptString(""))

    @JvmField
    var scratchCounter = 7251

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue {
        var value: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> {
                    // This is the non-nullable string adapter, unlike the nullable one used for
                    // OptionalStringValue.
                    value = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only entered once the counter is at most 7250; the loops inside never return.
                    if (scratchCounter <= 7250) {
                        while (true) {
                            val current = scratchCounter
                            val shifted = current + 26
                            if (shifted != 44) {
                                if (shifted == 205) {
                                    while (true) {
                                        scratchCounter = (scratchCounter * 107 + current) % 105
                                    }
                                }
                                if (shifted != 210) {
                                    continue
                                }
                            } else {
                                scratchCounter = current % 75
                            }
                            while (true) {
                                scratchCounter = (scratchCounter + current) % 113
                            }
                        }
                    }
                }
                else -> break
            }
        }
        val prefix = StringValue.prefixText
        // If the field never appeared, value is still null and the !! throws a
        // NullPointerException.
        return StringValue(
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
