package app.graphql.adapters2

import app.graphql6.InfoList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes the [InfoList] of a push-consent result: its list of consent results. */
object InfoListAdapter : Adapter<InfoList> {
    private val names = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoList {
        var infos: List<app.graphql6.ConsentResult?>? = null
        while (true) {
            when (reader.selectName(names)) {
                0 -> infos = BooleanHolderAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InfoList(infos = infos)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoList) {
        writer.name(StringValueAdapter2.decryptString(""))
        BooleanHolderAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
    }
}
