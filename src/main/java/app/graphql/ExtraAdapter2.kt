package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Adapter of the localized-strings fragment [NamedValue]. */
object ExtraAdapter2 : Adapter<NamedValue> {
    private val RESPONSE_NAMES = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedValue {
        var primary: String? = null
        var secondary: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> primary = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> secondary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NamedValue(
            primary = primary!!,
            secondary = secondary,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedValue) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedValue) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.primary)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondary)
    }
}
