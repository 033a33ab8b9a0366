/*
 * Reads and writes a WrappedItem whose id and details sit in one JSON object. fromJson scans for
 * the id, requires it, then rewinds so that ItemDetailsAdapter can parse the whole object again.
 * writeItem writes the id followed by the detail fields into the same object, and toJson delegates
 * to it.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrappedItemAdapter : Adapter<WrappedItem> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WrappedItem {
        var id: String? = null
        // Only index 0 is read; the first other name ends the scan.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id throws IllegalStateException from check before the details are parsed.
        check(id != null) { ResponseDataAdapter.decryptString("") }
        // The details are read from the same object, so the reader starts over.
        reader.rewind()
        val details = ItemDetailsAdapter.fromJson(reader, customScalarAdapters)
        return WrappedItem(
            id = id, details = details
        )
    }

    public fun writeItem(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: WrappedItem
    ) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // writeDetails adds its fields without opening a new object, so they land beside the id.
        ItemDetailsAdapter.writeDetails(writer, customScalarAdapters, value.details)
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: WrappedItem
    ): Unit = writeItem(writer, adapters, value)
}
