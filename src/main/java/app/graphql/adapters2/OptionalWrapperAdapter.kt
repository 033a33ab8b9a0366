/*
 * Wraps one optional ConditionalItem object in an OptionalWrapper, in both directions. Reading and
 * writing use the same adapter chain, ConditionalItemAdapter.obj(true).nullable(). That chain
 * gives the nested item its own object braces and maps JSON null to a null item.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalItem
import app.graphql6.OptionalWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalWrapperAdapter : Adapter<OptionalWrapper> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalWrapper {
    var item: ConditionalItem? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        // Buffering from obj(true) reads the whole nested object up front, which lets
        // ConditionalItemAdapter rewind within it if it needs to. A null here leaves item null in
        // the result.
        0 -> item = ConditionalItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OptionalWrapper(
      item = item
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalWrapper) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalWrapper) {
    writer.name(StringValueAdapter2.decryptString(""))
    ConditionalItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }
}
