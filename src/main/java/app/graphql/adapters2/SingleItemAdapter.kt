/*
 * Converts between JSON and SingleItemHolder, which wraps one required ItemDetails. Reading and
 * writing both delegate the nested object to ItemListAdapter2, wrapped by obj() without buffering.
 */
package app.graphql.adapters2

import app.graphql6.ItemDetails
import app.graphql6.SingleItemHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Adapter for the wrapper holding a single required [ItemDetails]. */
object SingleItemAdapter : Adapter<SingleItemHolder> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleItemHolder {
        var item: ItemDetails? = null
        while (true) {
            // Index 0 is the only known field; any other result from selectName ends the loop.
            if ((reader.selectName(NAMES)) != 0) break
            item = ItemListAdapter2.obj().fromJson(reader, customScalarAdapters)
        }
        // If the field never appeared, item is still null and !! throws NullPointerException.
        return SingleItemHolder(item!!)
    }

    fun writeSingleItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleItemHolder) {
        writer.name(StringValueAdapter2.decryptString("")); ItemListAdapter2.obj().toJson(writer, customScalarAdapters, value.item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleItemHolder) = writeSingleItem(writer, customScalarAdapters, value)
}
