/*
 * Maps WrapperData to and from an object holding one optional nested item read by
 * WrappedItemAdapter. fromJson leaves the item null when the key is absent or its value is JSON
 * null. toJson always writes the key, with null for a missing item.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.WrapperData
import app.graphql.WrappedItem
import app.graphql.WrappedItemAdapter

/**
 * Wrapper adapter: simple container holding a nullable item.
 */
object WrapperAdapter5 : Adapter<WrapperData> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperData {
        var item: WrappedItem? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // obj(true) buffers the nested object before WrappedItemAdapter reads it, which
                // adapters that call rewind on the reader need.
                0 -> item = WrappedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return WrapperData(
            wrappedItem = item
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperData) {
            writer.name(StringValueAdapter2.decryptString(""))
            WrappedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.wrappedItem)
        }
}
