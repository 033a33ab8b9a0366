/*
 * Converts a JSON object with one selectable field into a ContainerHolder and back, passing the
 * nested value to EdgeRecordAdapter. fromJson keeps reading until the object has no more matching
 * names, so a missing field leaves edges null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerHolderAdapter : Adapter<ContainerHolder> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(
        ResponseDataAdapter.decryptString(""), )

  const val fieldCount: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerHolder {
    var edges: Container? = null
    while (true) {
      when(reader.selectName(selectNames)) {
        // obj(true) buffers the nested object before EdgeRecordAdapter reads it, and nullable()
        // turns a JSON null into a null edges value.
        0 -> edges =
            EdgeRecordAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return ContainerHolder(
      edges = edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContainerHolder) {
    writer.name(ResponseDataAdapter.decryptString(""))

    EdgeRecordAdapter.obj(true).nullable().toJson(writer,customScalarAdapters,  value.edges)

  }

}
