/*
 * Converts a JSON object to and from DefaultGamesSdkPageItem. It reads the type name first, then
 * rewinds and, only when that name matches the condition, hands the same object to
 * LinkedItemAdapter to fill page. Writing mirrors this: the type name comes first, then page's
 * fields go inline in the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.DefaultGamesSdkPageItem
import app.graphql6.DefaultGamesSdkPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalSelectionAdapter : Adapter<DefaultGamesSdkPageItem> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DefaultGamesSdkPageItem {
    var typename: String? = null
    var onLink: DefaultGamesSdkPage? = null
    while (true) {
      // Only index 0 is handled; any other result from selectName ends the scan.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) { StringValueAdapter2.decryptString("") }
    // Moves the reader back to the start of this object so LinkedItemAdapter can read its fields
    // from the beginning.
    reader.rewind()
    // When the type name is not among the possible types, page stays null.
    if(possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      onLink = LinkedItemAdapter.fromJson(reader, customScalarAdapters)
    }
    return DefaultGamesSdkPageItem(
      __typename = typename,
      page = onLink
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DefaultGamesSdkPageItem
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null page writes nothing, so the object then holds only the type name.
    if(value.page != null) {
      LinkedItemAdapter.toJson(writer, customScalarAdapters, value.page)
    }
  }

  const val VERSION: Int = 8
}
