package app.graphql.adapter

import app.graphql.adapters2.StringObjAdapter
import app.graphql.adapters2.StringValueAdapter2
import app.graphql6.ListItem
import app.graphql6.ListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListQueryAdapter : Adapter<ListQuery.Data> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListQuery.Data {
        var items: List<ListItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> items = StringObjAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListQuery.Data(items = items)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListQuery.Data) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringObjAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
}
