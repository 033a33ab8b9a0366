/*
 * Reads and writes OptionalStringValue as a JSON object with a single nullable string field, using
 * one name list for reading and one name for writing.
 */
package app.graphql

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Apollo adapter for [OptionalStringValue].
 */
object OptionalStringAdapter : Adapter<OptionalStringValue> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    /**
     * Built after the init block has set the shared flag, because object initializers run in
     * source order; index 0 is the only name fromJson accepts.
     */
    private val NAMES = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalStringValue {
        var value: String? = null

        // Any selectName result other than 0 ends the loop; if the field never appears, value
        // stays null instead of failing.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OptionalStringValue(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalStringValue) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalStringValue) {
        writer.name(ResponseDataAdapter.decryptString(""))
        // A null value is written as JSON null under the name.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
