/*
 * Converts an AlertContainer to and from GraphQL JSON. fromJson reads one required string field,
 * then rewinds and hands the same JSON object to AlertFieldsAdapter for the rest of the data.
 * write emits that string and then the fragment's own fields, flat, into an object the caller has
 * already opened.
 */
package app.graphql.adapters2

import app.graphql6.AlertContainer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertWrapperAdapter : Adapter<AlertContainer> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertContainer {
        var id: String? = null

        // selectName returns 0 only while the next key is the single listed name; any other result
        // ends the loop, and a repeated key simply overwrites id.
        while (reader.selectName(FIELD_NAMES) == 0) {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing key fails here with IllegalStateException, before the fragment is read.
        val id2 = checkNotNull(id) { StringValueAdapter2.decryptString("") }
        // Rewinding to the start of the object lets AlertFieldsAdapter read every field again,
        // including the one just consumed.
        reader.rewind()
        val fields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        return AlertContainer(id2, fields)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertContainer) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        AlertFieldsAdapter.writeValue(writer, customScalarAdapters, value.fields)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertContainer) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
