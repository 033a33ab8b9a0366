/*
 * Maps a single-key object holding an optional string into NullableName.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql6.NullableName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNameAdapter2 : Adapter<NullableName> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableName {
        var text : String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // NullableStringAdapter returns null for a JSON null, and a missing key also
                // leaves text null, so neither case fails.
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NullableName(text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableName) {
        // The key is always written, with a null value when text is null.
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
