/*
 * Reads and writes a DisplayName with one optional string field. An absent key and a JSON null
 * both give a null displayName. toJson always writes the name and writes null when the value is
 * null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<DisplayName> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(
        ResponseDataAdapter.decryptString(""), )

  const val fieldCount: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayName {
    var displayName: String? = null
    while (true) {
      // Unknown keys are skipped by selectName, and the -1 it returns at the end of the object
      // ends the loop.
      when(reader.selectName(selectNames)) {
        0 -> displayName =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DisplayName(
      displayName = displayName
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DisplayName) {
    writer.name(ResponseDataAdapter.decryptString(""))

    NullableStringAdapter.toJson(writer,customScalarAdapters,  value.displayName)

  }

}
