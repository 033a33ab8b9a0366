/*
 * Reads and writes an OptionalItemHolder, whose only field is a nullable ConditionalFragment3 that
 * ConditionalFragmentAdapter3 parses inside a buffered object wrapper.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.ConditionalFragment3
import app.graphql6.OptionalItemHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalItemAdapter2 : Adapter<OptionalItemHolder> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItemHolder {
    var fragment: ConditionalFragment3? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        // Because nullable() wraps obj(true), a JSON null becomes a null fragment before any
        // object parsing starts; otherwise the nested object is parsed in buffered form.
        0 -> fragment = ConditionalFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing key also gives a null fragment.
    return OptionalItemHolder(
      fragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OptionalItemHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    ConditionalFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.fragment)
  }

  const val bufferSize: Int = 8
}
