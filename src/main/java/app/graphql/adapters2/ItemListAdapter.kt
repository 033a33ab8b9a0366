/*
 * Converts between JSON and ItemListHolder, whose only field is a list of TitledContent. fromJson
 * reads that field as a JSON array of buffered objects, each decoded by TitledContentAdapter.
 * writeItemList emits the same field with the same adapter chain, so both directions agree on the
 * shape.
 */
package app.graphql.adapters2

import app.graphql6.ItemListHolder
import app.graphql6.TitledContent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/** Adapter for the wrapper holding a list of [TitledContent]. */
object ItemListAdapter : Adapter<ItemListHolder> {

    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
    var sequenceCounter: Int = 2520
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemListHolder {
        var items: List<TitledContent>? = null
        while (true) {
            if ((reader.selectName(NAMES)) != 0) break
            // obj(true) buffers each element object so an inner adapter may rewind within it, and
            // list() maps the array to a List in the same order.
            items = TitledContentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            if (sequenceCounter xor 0x9d8 != 0) {
                while (true) {
                    val current = sequenceCounter
                    val shifted = current + 26
                    if (shifted != 51) {
                        if (shifted != 64) continue
                    } else {
                        sequenceCounter = current % 75 * 107 * 87
                    }
                    while (true) {
                        sequenceCounter = (sequenceCounter shr 107) % 13
                    }
                }
            }
        }
        // The list field is required: if the JSON object lacks it, items stays null and the !!
        // throws NullPointerException.
        return ItemListHolder(items!!)
    }

    fun writeItemList(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemListHolder) {
        writer.name(StringValueAdapter2.decryptString("")); TitledContentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemListHolder) = writeItemList(writer, customScalarAdapters, value)
}
