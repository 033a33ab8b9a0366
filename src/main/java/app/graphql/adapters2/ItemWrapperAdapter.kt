package app.graphql.adapters2

import app.graphql6.ItemData2
import app.graphql6.ItemWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWrapperAdapter : Adapter<ItemWrapper> {
    private val FIELD_NAMES = listOf(decryptString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper {
        var item : ItemData2? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> item = Adapters._nullable(Adapters._obj(NodeWithFragmentsAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ItemWrapper(item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapper) {
        writer.name(decryptString(""))
        Adapters._nullable(Adapters._obj(NodeWithFragmentsAdapter, true)).toJson(writer, customScalarAdapters, value.item)
    }
}
