/*
 * Maps a single-key object holding an optional nested item read by NodeWithFragmentsAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.ItemData2
import app.graphql6.ItemWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWrapperAdapter : Adapter<ItemWrapper> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper {
        var item : ItemData2? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) wraps the nested object in begin/end and buffers it so the inner
                // adapter can rewind within it; nullable() turns a JSON null into a null item.
                0 -> item = NodeWithFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key also leaves item null.
        return ItemWrapper(item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        NodeWithFragmentsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }
}
