/*
 * Converts a FlagValue to and from JSON as a single nullable boolean field. fromJson scans the
 * current object's fields through selectName and keeps the boolean found at index 0. toJson writes
 * only that name and value, so the caller opens and closes the surrounding object.
 */
package app.graphql.adapters2

import app.graphql6.FlagValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagValueAdapter : Adapter<FlagValue> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  /**
   * flag stays null both when the field is absent and when it holds JSON null, so the two cases
   * cannot be told apart afterwards; if the field repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagValue {
    var flag: Boolean? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> flag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FlagValue(
      flag = flag
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagValue) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagValue) {
    writer.name(StringValueAdapter2.decryptString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
  }
}
