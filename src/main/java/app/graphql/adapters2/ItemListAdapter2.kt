/*
 * Reads and writes ItemDetails, whose single field is an optional JSON array of optional FlagValue
 * objects.
 */
package app.graphql.adapters2

import app.graphql6.FlagValue
import app.graphql6.ItemDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemListAdapter2 : Adapter<ItemDetails> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemDetails {
    var items: List<FlagValue?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The chain is read inside out: obj() reads one object per element, the inner nullable()
        // lets an element be null, list() reads the array, and the outer nullable() lets the whole
        // field be null.
        0 -> items = FlagValueAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, items stays null rather than failing.
    return ItemDetails(
      items = items
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemDetails
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    FlagValueAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
  }

  const val VERSION: Int = 8
}
