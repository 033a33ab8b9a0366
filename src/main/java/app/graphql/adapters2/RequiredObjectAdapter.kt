/*
 * Converts NodeData to and from JSON: a required type name plus fragment data that is always
 * present and read from the same object by ItemListAdapter. fromJson reads the type name, rewinds,
 * then hands the whole object to ItemListAdapter. write writes the type name and then the
 * fragment's fields.
 */
package app.graphql.adapters2

import app.graphql.ItemListAdapter
import app.graphql6.NodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequiredObjectAdapter : Adapter<NodeData> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeData {
    var typename: String? = null
    // Reads type name values until the next selected name is not index 0.
    while (reader.selectName(NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // The type name is required, so its absence fails with IllegalStateException and
    // ItemListAdapter is never called.
    if (typename == null) {
      throw IllegalStateException(StringValueAdapter2.decryptString(""))
    }
    reader.rewind()
    // Unlike conditional fragments, this one is read with no type check, so ItemListAdapter must
    // cope with any type name that reaches here.
    val fragmentData = ItemListAdapter.fromJson(reader, customScalarAdapters)
    return NodeData(typename, fragmentData)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeData) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Writes the fragment's fields into the same object after the type name, with no null case
    // because fragmentData is required.
    ItemListAdapter.writeTo(writer, customScalarAdapters, value.fragmentData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeData) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
