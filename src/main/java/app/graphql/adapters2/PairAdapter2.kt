package app.graphql.adapters2

import app.graphql6.PairValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter2 : Adapter<PairValue2> {
  private val selectionNames: List<String> = listOf(StringTable.decryptString(""), StringTable.decryptString(""), StringTable.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairValue2 {
    var name: String? = null
    var label: String? = null
    var payload: Any? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> payload = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PairValue2(
      name = name!!,
      label = label!!,
      payload = payload!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PairValue2) {
    writer.name(StringTable.decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.name)
    writer.name(StringTable.decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.label)
    writer.name(StringTable.decryptString(""))
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, `value`.payload)
  }

  const val bufferSize: Int = 8
}
