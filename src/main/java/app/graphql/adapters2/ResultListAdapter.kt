/*
 * Reads and writes ResultList, an object whose one field is a required JSON array of
 * StatRecordItem objects handled by StringAndPayloadAdapter.
 */
package app.graphql.adapters2

import app.graphql6.ResultList
import app.graphql6.StatRecordItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ResultListAdapter : Adapter<ResultList> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResultList {
    var total: List<StatRecordItem>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers each element so StringAndPayloadAdapter can rewind inside it; list()
        // then collects the elements in array order.
        0 -> total = StringAndPayloadAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field throws here, while an empty array yields an empty list.
    return ResultList(
      results = total!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResultList
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAndPayloadAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.results)
  }

  const val VERSION: Int = 8
}
