/*
 * Converts a Media2 to and from a JSON object holding one nullable string, the url. fromJson scans
 * for that field, write emits it, and toJson delegates to write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql6.Media2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableValueAdapter : Adapter<Media2> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Media2 {
        // Remains null if the field is absent or JSON null; nothing rejects that case, so the
        // resulting Media2 may carry a null url.
        var url: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return Media2(
            url = url
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Media2) {
        writer.name(StringValueAdapter2.decryptString(""))
        // A null url is written out as JSON null under the field name.
        NullableStringAdapter.toJson(writer, customScalarAdapters,value.url)


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Media2) {
        write(writer, customScalarAdapters, value)
    }
}
