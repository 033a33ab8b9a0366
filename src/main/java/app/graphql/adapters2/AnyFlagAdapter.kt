/*
 * Converts an AnyFlagPair to and from the fields of one JSON object: an untyped value and a
 * nullable Boolean, each under a name from StringValueAdapter2.decryptString. The caller opens and
 * closes the object, so these methods only read or write its fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql6.AnyFlagPair

object AnyFlagAdapter : Adapter<AnyFlagPair> {
  private val FIELD_NAMES =
    listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnyFlagPair {
    var _anyValue: Any? = null
    var _flag: Boolean? = null
    while (true) {
      // selectName gives the index of the name in FIELD_NAMES, skips names not in the list, and
      // gives -1 at the end of the object, which stops the loop; a field that never appears stays
      // null.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _anyValue = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> _flag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AnyFlagPair(_anyValue, _flag)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnyFlagPair) {
    writer.name(StringValueAdapter2.decryptString(""))
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.anyValue)
    writer.name(StringValueAdapter2.decryptString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
  }
}
