/*
 * Reads and writes FragmentDetails, a required name plus an optional nested node. selectName maps
 * index 0 to the name and index 1 to the node, following the order of selectionNames. writeValue
 * emits the two fields in that same order inside the caller's object.
 */
package app.graphql.adapters2

import app.graphql6.FragmentDetails
import app.graphql6.NodeDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedNodeAdapter : Adapter<FragmentDetails> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString(""),    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentDetails {
    var name: String? = null
    var node: NodeDetails? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps TaggedPayloadAdapter with its own begin and end of object and buffers
        // the nested object, so that adapter can rewind within it. nullable() turns a JSON null
        // into a null node instead of passing it on.
        1 -> node = TaggedPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FragmentDetails(
      name = name!!,
      node = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentDetails) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentDetails) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(StringValueAdapter2.decryptString(""))
    TaggedPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
