/*
 * Converts a PairValue2 to and from a JSON object made of two strings and one untyped payload. The
 * reader matches fields by their index in selectionNames, and the writer emits them in a fixed
 * order under names from decryptString.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.PairValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter2 : Adapter<PairValue2> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairValue2 {
    var name: String? = null
    var label: String? = null
    var payload: Any? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter reads the payload as whatever JSON value is present, such as an object, a
        // list or a scalar.
        2 -> payload = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, so a key that never appeared fails at its !! with
    // NullPointerException.
    return PairValue2(
      name = name!!,
      label = label!!,
      payload = payload!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PairValue2) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, `value`.name)
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, `value`.label)
    writer.name(StringValueAdapter2.decryptString(""))
    // AnyAdapter writes the payload back in the JSON shape it holds.
    AnyAdapter.toJson(writer, customScalarAdapters, `value`.payload)
  }

  const val bufferSize: Int = 8
}
