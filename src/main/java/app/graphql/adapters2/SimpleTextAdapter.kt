/*
 * Reads and writes a SessionQueryData as a JSON object with one required string field, using
 * Apollo's non-null StringAdapter in both directions.
 */
package app.graphql.adapters2

import app.graphql6.SessionQueryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SimpleTextAdapter : Adapter<SessionQueryData> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SessionQueryData {
    var text: String? = null
    loop@ while (true) {
      when(reader.selectName(names)) {
        // Any result other than 0 from selectName ends the loop, leaving text as read so far.
        0 -> {
                text = StringAdapter.fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    // text!! turns a missing field into a NullPointerException rather than an empty value.
    return SessionQueryData(
        text = text!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionQueryData,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
