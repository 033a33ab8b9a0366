/*
 * Reads and writes FragmentRefA as one required string field. The read loop stops once selectName
 * reports no further matching field. The write side emits just that name and value, so the caller
 * supplies the enclosing object.
 */
package app.graphql.adapters2

import app.graphql6.FragmentRefA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdentifierAdapter : Adapter<FragmentRefA> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentRefA {
    var identifier: String? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // `!!` throws NullPointerException when the field never appeared in the object, so a missing
    // identifier fails here rather than later in code that expects a non-null String.
    return FragmentRefA(
      identifier = identifier!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRefA) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRefA) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
  }
}
