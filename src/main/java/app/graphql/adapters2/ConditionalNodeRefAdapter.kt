/*
 * Converts a ConditionalNodeRef to and from GraphQL response JSON through Apollo's Adapter API.
 * fromJson matches the two entries of `names` by position: the first is a required string and the
 * second an optional nested object read by NamedFragmentAdapter. toJson writes the same two fields
 * in the same order. Neither method opens or closes the surrounding object, so the caller must do
 * that.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalNodeRef
import app.graphql6.NameHolder2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConditionalNodeRefAdapter : Adapter<ConditionalNodeRef> {

  private val names =
    arrayOf("","")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalNodeRef {
    var name: String? = null
    var holder: NameHolder2? = null
    loop@ while (true) {
      when(reader.selectName(names)) {
        0 -> {
                name = StringAdapter.fromJson(reader, customScalarAdapters)
              }
        // obj(true) buffers the nested object so NamedFragmentAdapter can rewind within it, and
        // nullable() turns a JSON null into a null holder.
        1 -> holder = NamedFragmentAdapter.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // name!! throws NullPointerException when the first field never appeared, while a missing
    // holder simply stays null.
    return ConditionalNodeRef(
        name = name!!,
        holder = holder)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalNodeRef,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(StringValueAdapter2.decryptString(""))
    NamedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.holder)

  }
}
