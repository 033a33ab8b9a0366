/*
 * Maps a JSON object holding one nullable string to FragmentData and back; fromJson reads it with
 * NullableStringAdapter and toJson writes one named entry from value.name.
 */
package app.graphql.adapters2

import app.graphql6.FragmentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NullableNameAdapter3 : Adapter<FragmentData> {
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FragmentData {
    var name: String? = null
    // Any result other than 0 from selectName ends the loop; unlisted keys never fill name.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent key and an explicit JSON null both give a null name here, so neither case fails.
    return FragmentData(
      name = name
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
