package app.graphql.adapters2

import app.graphql6.ItemHolder
import app.graphql6.NamedItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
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
        var value: NamedItem? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> value = Adapters._nullable(Adapters._obj(NamedItemAdapter, true))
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
        Adapters._nullable(
            Adapters._obj(NamedItemAdapter, true)
        ).toJson(writer, customScalarAdapters, value.item)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemHolder
    ) = NullableItemAdapter.write(writer, customScalarAdapters, value)
}
