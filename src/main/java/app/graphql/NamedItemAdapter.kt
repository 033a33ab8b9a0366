/*
 * Reads and writes a ListDetail as a typename plus one part, ContainerItem, that shares the same
 * JSON object. fromJson needs the typename and then rewinds so that ContainerItemAdapter can parse
 * the whole object. writeTo writes the typename field, then passes the same writer to
 * ContainerItemAdapter.writeTo, so both land in one object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NamedItemAdapter : Adapter<ListDetail> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDetail {
    var _typename: String? = null
    var namePair: ContainerItem? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // An object without a typename throws IllegalStateException, and ContainerItemAdapter never
    // runs.
    _typename ?: throw IllegalStateException(ResponseDataAdapter.decryptString(""))
    // The typename loop may have passed other fields, and rewinding makes them readable again for
    // ContainerItemAdapter.
    reader.rewind()
    namePair = ContainerItemAdapter.fromJson(reader, customScalarAdapters)
    return ListDetail(
      typename = _typename,
      namePair = namePair
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListDetail
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ContainerItemAdapter.writeTo(writer, customScalarAdapters, value.namePair)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListDetail
  ) {
    writeTo(writer, customScalarAdapters, value)
  }
}
