/*
 * Converts an AggregatedStatQueryItem to and from JSON by reading __typename, rewinding, and
 * parsing the whole object again with EntityDataAdapter. Unlike the conditional adapters, this one
 * attaches the fragment on every read. The reader must support rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql.EntityDataAdapter
import app.graphql6.AggregatedStatQueryItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object FragmentRefAdapter : Adapter<AggregatedStatQueryItem> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatQueryItem {
    var typename__: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename__
    // Throws IllegalStateException when the object had no __typename field.
    check(__typename is String) { StringValueAdapter2.decryptString("") }

    // The fragment re-reads the object from the start
    reader.rewind()

    // No type condition is checked, so the fragment is parsed for every object regardless of its
    // type name.
    val fragment = EntityDataAdapter.fromJson(reader, customScalarAdapters)

    return AggregatedStatQueryItem(
        __typename,
        fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatQueryItem) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment is written with writeTo rather than toJson, and no name comes before it, so its
    // fields follow __typename in the same object.
    EntityDataAdapter.writeTo(writer, customScalarAdapters, value.fragment)
  }
}
