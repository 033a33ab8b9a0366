/*
 * Converts a TextValue to and from Apollo JSON as an object with a single required string field.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter: Adapter<TextValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextValue {
    var text: String? = null
    while(true) {
      // Only position 0 in selectNames is recognized; any other result from selectName ends the
      // loop.
      when(reader.selectName(selectNames)) {
        0 -> {
          text = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    TextValue.unusedMarker
    // text!! throws NullPointerException when the field is missing.
    return TextValue(text = text!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextValue) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }

  init {
    // The flag is set before selectNames is built, because they run in declaration order.
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(ResponseDataAdapter.decryptString(""))
}
