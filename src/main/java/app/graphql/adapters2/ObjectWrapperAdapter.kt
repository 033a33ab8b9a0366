/*
 * Converts AfterEntriesData, which holds one optional nested object, to and from JSON. The content
 * of that object is read and written by ConditionalRefAdapter.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalRef
import app.graphql6.AfterEntriesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter : Adapter<AfterEntriesData> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfterEntriesData {
    var conditionalRef: ConditionalRef? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        // The buffered object adapter reads the whole nested object first, so the inner adapter
        // can rewind within it. A JSON null, or a missing field, yields a null conditionalRef.
        0 -> conditionalRef = ConditionalRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AfterEntriesData(
      conditionalRef = conditionalRef
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AfterEntriesData) {
    writer.name(StringValueAdapter2.decryptString(""))
    // The same obj(true).nullable() chain as in reading, so a null value is written as JSON null
    // under the field name.
    ConditionalRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.conditionalRef)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AfterEntriesData) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
