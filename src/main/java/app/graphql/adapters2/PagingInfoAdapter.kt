/*
 * Converts PagingInfo, which holds three independent nullable fields: two ints and a string. The
 * position of each entry in selectionNames is the index selectName returns, so entry 0 fills
 * offset, entry 1 fills limit and entry 2 fills cursor. writeValue emits the fields in that same
 * order into the caller's object.
 */
package app.graphql.adapters2

import app.graphql6.PagingInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PagingInfoAdapter : Adapter<PagingInfo> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString(""),    StringValueAdapter2.decryptString(""),    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagingInfo {
    var offset: Int? = null
    var limit: Int? = null
    var cursor: String? = null

    // Fields may arrive in any order; a repeated field keeps its last value, and any missing field
    // stays null. Example: an object holding only the third selection name yields offset = null,
    // limit = null and cursor set.
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> offset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> limit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PagingInfo(
      offset = offset,
      limit = limit,
      cursor = cursor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagingInfo) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagingInfo) {
    // Every field is written even when its value is null, so the output always carries all three
    // names.
    writer.name(StringValueAdapter2.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.offset)

    writer.name(StringValueAdapter2.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit)

    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
