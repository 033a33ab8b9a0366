/*
 * Maps a ContainerData2 with one optional nested ItemData to and from JSON, and
 * StringAndRefAdapter handles the nested object in both directions.
 */
package app.graphql.adapters2

import app.graphql6.ContainerData2
import app.graphql6.ItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableWrapperAdapter : Adapter<ContainerData2> {
    private val RESPONSE_NAMES = StringValueAdapter2.decryptString("").let { listOf(it) }

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerData2 {
        var item: ItemData? = null
        while (true) {
            // Each match overwrites item, so a repeated name keeps the last value; the first
            // result other than 0 ends the loop.
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                // Buffered nested read; a JSON null becomes a null item.
                item = StringAndRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        return ContainerData2(
            item = item
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContainerData2,
    ) {
        // The name is written even when item is null, which produces an explicit JSON null.
        writer.name(StringValueAdapter2.decryptString(""))
        StringAndRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }
}
