/*
 * Reads and writes ObjectList, whose single required field is a list of objects handled by
 * ConditionalFragmentsAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ObjectListAdapter : Adapter<app.graphql6.ObjectList> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): app.graphql6.ObjectList {
        var fieldE: List<app.graphql6.ConditionalFragments>? = null
        do {
            when (reader.selectName(keys)) {
                // obj(true) buffers each element object, which lets ConditionalFragmentsAdapter
                // rewind inside it.
                0 -> fieldE = ConditionalFragmentsAdapter.obj(true).list().fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // The !! turns a missing field into a NullPointerException, so the list is required.
        return app.graphql6.ObjectList(a = fieldE!!)
    }

    fun writeObjects(writer: JsonWriter, adapters: CustomScalarAdapters, value: app.graphql6.ObjectList) {
        writer.name(StringValueAdapter2.decryptString(""))
        ConditionalFragmentsAdapter.obj(true).list().toJson(writer, adapters, value.a)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: app.graphql6.ObjectList) {
        writeObjects(writer, adapters, value)
    }
}
