/*
 * Reads and writes a KeyValue made of a required string key and a nullable string value. Each
 * field is matched by its position in FIELD_NAMES, with index 0 for key and index 1 for value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.KeyValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object KeyValueAdapter : Adapter<KeyValue> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyValue {
    var key: String? = null
    var value: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null and a missing value field both leave value as null.
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return KeyValue(
        key = key!!,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyValue) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    // The value field is always written; a null value becomes a JSON null, not an omitted field.
    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
