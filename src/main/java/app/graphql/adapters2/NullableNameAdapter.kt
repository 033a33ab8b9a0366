/*
 * Converts a CountryPhoneInfo to and from a JSON object with one nullable string field. fromJson
 * scans the object for that field and builds the result from whatever it found. toJson delegates
 * to write, which emits the field name followed by the value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql6.CountryPhoneInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNameAdapter : Adapter<CountryPhoneInfo> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CountryPhoneInfo {
        // No non-null check follows the scan, so an absent or JSON-null field yields a
        // CountryPhoneInfo whose name is null.
        var name: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return CountryPhoneInfo(
            name = name
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountryPhoneInfo,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        // A null name is written as JSON null rather than being omitted.
        NullableStringAdapter.toJson(writer, customScalarAdapters,value.name)


    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountryPhoneInfo,
    ) {
        write(writer, customScalarAdapters, value)
    }
}
