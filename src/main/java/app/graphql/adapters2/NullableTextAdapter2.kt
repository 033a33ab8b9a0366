/*
 * Maps a NameHolder to a JSON object with one nullable string field and back, using a field name
 * from decryptString in both directions.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql6.NameHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTextAdapter2 : Adapter<NameHolder> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameHolder {
    var name: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        // A JSON null and an absent key both leave name null.
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NameHolder(
      name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NameHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.name)
  }

  const val bufferSize: Int = 8
  }
