/*
 * Parses MoreEntries by reading its type name, rewinding, and passing the whole object to
 * ItemListAdapter for fragmentData. Serialization writes the type name and then the fragment's own
 * fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ItemListAdapter
import app.graphql6.MoreEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedPayloadAdapter : Adapter<MoreEntries> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MoreEntries {
    var typename: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) { StringValueAdapter2.decryptString("") }
    // ItemListAdapter needs to start at the object's first field, which the name scan above has
    // already passed.
    reader.rewind()
    // Unlike a conditional fragment, this one is parsed whenever a type name was found, so
    // fragmentData is never left unset.
    val fragmentData = ItemListAdapter.fromJson(reader, customScalarAdapters)
    return MoreEntries(
      __typename = typename,
      fragmentData = fragmentData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MoreEntries
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemListAdapter.toJson(writer, customScalarAdapters, value.fragmentData)
  }

  const val VERSION: Int = 8
}
