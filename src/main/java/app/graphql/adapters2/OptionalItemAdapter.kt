/*
 * Converts OptionalItemHolder2, a wrapper around one optional item that SelectionSetAdapter reads
 * and writes. A missing or null item field gives a null item and never raises an error. On output
 * the field is always present, either as an object or as JSON null.
 */
package app.graphql.adapters2

import app.graphql6.Item
import app.graphql6.OptionalItemHolder2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Adapter: OptionalItemAdapter
object OptionalItemAdapter : Adapter<OptionalItemHolder2> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItemHolder2 {
    var item: Item? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is buffered by obj(true), which lets SelectionSetAdapter rewind within
        // it.
        0 -> item = SelectionSetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OptionalItemHolder2(
        item = item
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItemHolder2) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItemHolder2) {
    // A null item produces an explicit JSON null here, not a missing field.
    writer.name(StringValueAdapter2.decryptString(""))
    SelectionSetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }
}
