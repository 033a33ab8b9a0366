/*
 * Converts an ObjectListValue, an optional list of MultiFragmentHolder objects stored under one
 * key. Both directions use the same adapter chain, so fromJson reads back whatever write emits.
 */
package app.graphql.adapters2

import app.graphql6.MultiFragmentHolder
import app.graphql6.ObjectListValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectListAdapter2 : Adapter<ObjectListValue> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectListValue {
        var items: List<MultiFragmentHolder>? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            // Reading from the inside out: obj(true) buffers each element object so
            // MultiFragmentAdapter can rewind inside it, list() reads the JSON array, and
            // nullable() lets the whole array be null. The elements themselves may not be null.
            items = MultiFragmentAdapter.obj(true).list().nullable().fromJson(reader,
                customScalarAdapters)
        }
        return ObjectListValue(items)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectListValue) {
        writer.name(StringValueAdapter2.decryptString(""))
        // On the Kotlin side this list is the profiles property; a null list is written as JSON
        // null.
        MultiFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
            value.profiles)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectListValue) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
