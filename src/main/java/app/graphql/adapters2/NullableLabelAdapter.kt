/*
 * Maps DescriptionHolder to a single nullable string field in both directions. fromJson loops
 * through selectName until the object has no more matching names. writeValue writes that one name
 * and value and relies on the caller to open and close the object.
 */
package app.graphql.adapters2

import app.graphql6.DescriptionHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableLabelAdapter : Adapter<DescriptionHolder> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DescriptionHolder {
    var description: String? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        // NullableStringAdapter accepts JSON null, so description is null both for an explicit
        // null and for a missing field.
        0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DescriptionHolder(
      description = description
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DescriptionHolder) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DescriptionHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
