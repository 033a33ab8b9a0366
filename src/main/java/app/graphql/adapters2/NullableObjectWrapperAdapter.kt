/*
 * Converts AggregatedStatQueryData, a wrapper around one optional nested object named item, to and
 * from JSON. The content of that object is read and written by FragmentRefAdapter.
 */
package app.graphql.adapters2

import app.graphql6.AggregatedStatQueryData
import app.graphql6.AggregatedStatQueryItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectWrapperAdapter : Adapter<AggregatedStatQueryData> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatQueryData {
    var item: AggregatedStatQueryItem? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        // obj(true) buffers the nested object so the inner adapter can read it more than once.
        // nullable() turns a JSON null into a null item, and an absent field also leaves item
        // null.
        0 -> item = FragmentRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AggregatedStatQueryData(
      item = item
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatQueryData) {
    writer.name(StringValueAdapter2.decryptString(""))
    // When item is null this writes JSON null, so the field name is still present in the output.
    FragmentRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatQueryData) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
