/*
 * Maps a NullableText to and from a JSON object with one optional string field, read and written
 * through Apollo's NullableStringAdapter. fromJson leaves text null both when the field is JSON
 * null and when it never appears; toJson writes the field name unconditionally, emitting null when
 * text is null.
 */
package app.graphql.adapters2

import app.graphql6.NullableText
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTextAdapter4 : Adapter<NullableText> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NullableText {
    var text: String? = null
    loop@ while (true) {
      // The loop continues while selectName returns 0, so if the field repeats, the last value
      // read wins.
      when(reader.selectName(names)) {
        0 -> {
                text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    return NullableText(
        text = text)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableText,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
