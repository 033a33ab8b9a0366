/*
 * Converts a PairValue to and from JSON: a required string name and an optional nested value that
 * TaggedValueAdapter reads from a buffered copy of its object. On read the fields may come in
 * either order, and toJson writes name first, then ref.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.PairValue
import app.graphql6.RefValue

object PairAdapter3 : Adapter<PairValue> {
  private val FIELD_NAMES =
    listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairValue {
    var _name: String? = null
    var _ref: RefValue? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // The nested adapter gets a buffered object so it can go back within it, and a JSON null
          // gives a null ref.
          _ref = TaggedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Only entered when limit no longer holds its initial value
          if ((limit xor 0x5dc) != 0) {
            while (limit + 39 != 55) {}
            while (true) {
              limit = limit * 50 * 37 xor 0xd95
            }
          }
        }
        else -> break
      }
    }
    // The name must have appeared in the object, or !! throws NullPointerException; ref stays null
    // when its field is absent or null.
    return PairValue(_name!!, _ref)
  }

  var limit = 1500

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PairValue) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter2.decryptString(""))
    TaggedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ref)
  }
}
