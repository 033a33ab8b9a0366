/*
 * Wraps a single optional string field in ScalarString. fromJson keeps the value found under the
 * one listed key, and write emits that key with the value or with JSON null.
 */
package app.graphql.adapters2

import app.graphql6.ScalarString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringValueAdapter : Adapter<ScalarString> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScalarString {
        var value: String? = null

        // An absent key and an explicit null both give ScalarString(null); if the key repeats, the
        // last value read wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return ScalarString(value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScalarString) {
        // Only the name and value are written, so the caller must open and close the surrounding
        // object.
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScalarString) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
