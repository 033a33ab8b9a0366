/*
 * Converts a FragmentWrapperValue, a required string plus an ItemListAdapter fragment, and reads
 * both from the same JSON object. fromJson takes the string first, then rewinds so the fragment
 * adapter sees the whole object again. write emits the string followed by the fragment's fields,
 * flat, into an object the caller has already opened.
 */
package app.graphql.adapters2

import app.graphql.ItemListAdapter
import app.graphql6.FragmentWrapperValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentWrapperAdapter : Adapter<FragmentWrapperValue> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentWrapperValue {
        var id: String? = null

        // The loop continues only while selectName returns 0 for the one listed key; a duplicate
        // key keeps the last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // An absent key throws IllegalStateException here, before the fragment is parsed.
        val id2 = checkNotNull(id) { StringValueAdapter2.decryptString("") }
        // Without this rewind, ItemListAdapter would start after the consumed key and miss any
        // fields it shares with this adapter.
        reader.rewind()
        val fragment = ItemListAdapter.fromJson(reader, customScalarAdapters)
        return FragmentWrapperValue(id2, fragment)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentWrapperValue) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        ItemListAdapter.writeTo(writer, customScalarAdapters, value.fragment)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentWrapperValue) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
