package app.graphql.adapters2

import app.graphql6.FirstFragment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ValueTripleAdapter : Adapter<FirstFragment2> {
  private val FIELD_NAMES = listOf(r4_2.Qxg(""), r4_2.Qxg(""), r4_2.Qxg(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstFragment2 {
    var typename__: String? = null
    var kind: String? = null
    var value: Any? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> kind = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> value = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FirstFragment2(
        __typename = typename__!!,
        kind = kind!!,
        value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstFragment2) {
    writer.name(r4_2.Qxg(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name(r4_2.Qxg(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.kind)

    writer.name(r4_2.Qxg(""))
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
