package app.graphql.adapters2

import app.graphql6.NamedCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedCountAdapter : Adapter<NamedCount> {
  private val FIELD_NAMES = listOf(decryptString(""), decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedCount {
    var k: String? = null
    var v: Int? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> k = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> v = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NamedCount(
      name = k!!,
      count = v!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedCount
  ) {
    writer.name(decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decryptString(""))
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }

  const val VERSION: Int = 8
}
