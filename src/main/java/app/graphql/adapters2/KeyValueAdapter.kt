package app.graphql.adapters2

import app.graphql6.KeyValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object KeyValueAdapter : Adapter<KeyValue> {
  private val FIELD_NAMES = listOf(r4_2.Qxg(""), r4_2.Qxg(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyValue {
    var key: String? = null
    var value: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return KeyValue(
        key = key!!,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyValue) {
    writer.name(r4_2.Qxg(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name(r4_2.Qxg(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
