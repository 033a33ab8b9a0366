/*
 * Reads and writes a FragmentData object made of a pageInfo object and a list of items. Both
 * fields are read by their index in FIELD_NAMES, so the order of that list must match the cases
 * below. Both are required, and writeTo always writes them, pageInfo first.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object ItemListAdapter : Adapter<FragmentData> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData {
    var pageInfo: FragmentData.PageInfo? = null
    var items: List<FragmentData.Item>? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object, so an inner adapter that rewinds can read it again.
        0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and parses each element with the unbuffered ItemEntryAdapter
        // object adapter.
        1 -> items = ItemEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return FragmentData(
      pageInfo = pageInfo!!,
      items = items!!
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name(ResponseDataAdapter.decryptString(""))
    ItemEntryAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.items)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData
  ) {
    writeTo(writer, customScalarAdapters, value)
  }
}
