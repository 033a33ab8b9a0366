/*
 * Wraps a single nullable NamedItem field into an ItemHolder and back. fromJson and write both
 * route the nested object through NamedItemAdapter wrapped with obj(true) and nullable(), so a
 * JSON null maps to a null item and back again.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.ItemHolder
import app.graphql6.NamedItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableItemAdapter : Adapter<ItemHolder> {
    private val selectionNames = listOf(
        StringValueAdapter2.decryptString("")
    )

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ItemHolder {
        // An absent field gives the same null result as a JSON null.
        var value: NamedItem? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                // obj(true) buffers the nested object, which lets the reader.rewind() inside
                // NamedItemAdapter.fromJson re-read it; nullable() turns a JSON null into null.
                0 -> value = NamedItemAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return ItemHolder(value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemHolder
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        // The name is always written; a null item becomes a JSON null.
        NamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemHolder
    ) = NullableItemAdapter.write(writer, customScalarAdapters, value)
}
