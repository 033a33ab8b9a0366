/*
 * Maps ContextData to and from a JSON object with one optional list field whose elements go
 * through IntPairAdapter. fromJson scans names until selectName returns something other than 0.
 * toJson always writes the field name, even when the list is null.
 */
package app.graphql.adapters2

import app.graphql6.ContextData
import app.graphql6.ContextEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemListAdapter3 : Adapter<ContextData> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ContextData {
        var fieldA: List<ContextEntry>? = null
        do {
            when (reader.selectName(keys)) {
                // nullable() accepts a JSON null here, and obj().list() reads each array element
                // as an object.
                0 -> fieldA = IntPairAdapter.obj().list().nullable().fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // If the name never appears, a stays null rather than causing a failure.
        return ContextData(a = fieldA)
    }

    fun writeItems(writer: JsonWriter, adapters: CustomScalarAdapters, value: ContextData) {
        writer.name(StringValueAdapter2.decryptString(""))
        IntPairAdapter.obj().list().nullable().toJson(writer, adapters, value.a)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ContextData) {
        writeItems(writer, adapters, value)
    }
}
