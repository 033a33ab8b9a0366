/*
 * Converts between NamedCount and a JSON object holding one string and one integer field. The
 * string is stored as siteKey and the integer as timeout.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.NamedCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedCountAdapter : Adapter<NamedCount> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedCount {
    var k: String? = null
    var v: Int? = null
    while (true) {
      // The loop keeps the last value seen for each index and stops at the first result other than
      // 0 or 1.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> k = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> v = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields must be present, since !! throws a NullPointerException on either null.
    return NamedCount(
      siteKey = k!!,
      timeout = v!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedCount
  ) {
    // Only names and values are written here, with no beginObject or endObject, so the enclosing
    // object is opened elsewhere.
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
    writer.name(StringValueAdapter2.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.timeout)
  }

  const val VERSION: Int = 8
}
