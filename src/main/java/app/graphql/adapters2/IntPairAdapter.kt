/*
 * Maps a JSON object with two integer fields onto ContextEntry. Reading accepts the fields in
 * whatever order selectName reports them, and writing emits them in a fixed order, first then
 * second.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.IntAdapter
import app.graphql6.ContextEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntPairAdapter : Adapter<ContextEntry> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContextEntry {
    var first: Int? = null
    var second: Int? = null
    while (true) {
      // Index 0 fills first and index 1 fills second; a repeated name overwrites the earlier
      // value.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> first = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> second = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is absent, !! throws a NullPointerException, so both are required.
    return ContextEntry(
      first = first!!,
      second = second!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContextEntry
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name(StringValueAdapter2.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.second)
  }

  const val VERSION: Int = 8
}
