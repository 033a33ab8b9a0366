/*
 * Converts OwnerData, whose only field is an optional name string, to and from JSON using
 * NullableStringAdapter for the value.
 */
package app.graphql.adapters2

import app.graphql6.OwnerData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTextAdapter : Adapter<OwnerData> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnerData {
    var name: String? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        // A JSON null and an absent field both give a null name. If the field repeats, the last
        // value read is kept.
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OwnerData(
      name = name
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerData) {
    writer.name(StringValueAdapter2.decryptString(""))
    // A null name is written as JSON null rather than being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerData) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
