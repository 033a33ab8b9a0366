/*
 * Reads and writes RefValue, a required string id together with fragment data parsed by
 * ItemListAdapter from the same JSON object. fromJson scans for the id, insists it is present,
 * then rewinds so ItemListAdapter starts from the object's first field. toJson writes the id and
 * lets ItemListAdapter.writeTo append its own fields, so both parts share one flat object.
 */
package app.graphql.adapters2

import app.graphql.ItemListAdapter
import app.graphql6.RefValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaggedValueAdapter : Adapter<RefValue> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefValue {
        var id: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws IllegalStateException with a message from StringValueAdapter2 when no id was
        // read, so ItemListAdapter never runs on such an object.
        checkNotNull(id) { StringValueAdapter2.decryptString("") }
        // The fragment is read again from the start of the same object
        reader.rewind()
        val fragmentData = ItemListAdapter.fromJson(reader, customScalarAdapters)
        return RefValue(id = id, fragmentData = fragmentData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefValue) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        ItemListAdapter.writeTo(writer, customScalarAdapters, value.fragmentData)
    }
}
