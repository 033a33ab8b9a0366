package app.graphql.adapters2

import app.graphql6.ConditionalFragment3
import app.graphql6.OptionalItemHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalItemAdapter2 : Adapter<OptionalItemHolder> {
  private val selectionNames: List<String> = listOf(StringTable.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItemHolder {
    var fragment: ConditionalFragment3? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> fragment = Adapters._nullable(Adapters._obj(ConditionalFragmentAdapter3, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OptionalItemHolder(
      fragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OptionalItemHolder) {
    writer.name(StringTable.decryptString(""))
    Adapters._nullable(Adapters._obj(ConditionalFragmentAdapter3, true)).toJson(writer, customScalarAdapters, `value`.fragment)
  }

  const val bufferSize: Int = 8
}
