/*
 * Converts a ListHolder to and from JSON: one nullable nested object read by TypeConditionAdapter
 * and one nullable list of nullable NamedLink objects. On read the fields may come in any order,
 * and toJson writes the node field first, then the list.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.ConditionalNode
import app.graphql6.ListHolder
import app.graphql6.NamedLink

object ListHolderAdapter : Adapter<ListHolder> {
  private val FIELD_NAMES =
    listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListHolder {
    var _node: ConditionalNode? = null
    var _list: List<NamedLink?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object so TypeConditionAdapter can read it more than once,
        // and nullable() turns a JSON null into a null node.
        0 -> _node = TypeConditionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The wrappers apply from the inside out: each element may be null, the array itself may
        // be null, and a missing field leaves the list null.
        1 -> _list = NamedLinkAdapter.obj()
                                      .nullable()
                                      .list()
                                      .nullable()
                                      .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ListHolder(_node, _list)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    TypeConditionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    writer.name(StringValueAdapter2.decryptString(""))
    NamedLinkAdapter.obj().nullable().list().nullable()
                      .toJson(writer, customScalarAdapters, value.list)
  }
}
