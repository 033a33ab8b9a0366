/*
 * Converts a ListItem to and from JSON: a required string name and a required nested object, which
 * StringHolderAdapter reads and writes. fromJson collects both fields by name in any order and
 * requires both at the end, and toJson writes the name first, then the object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql6.ListItem
import app.graphql6.ObjValue

object StringObjAdapter : Adapter<ListItem> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter2.decryptString(""),
    StringValueAdapter2.decryptString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListItem {
    var _name: String? = null
    var _obj: ObjValue? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only entered when counter was lowered below its initial value
          if (counter <= 6179) {
            while (true) {
              val current = counter
              val probe = current + 39
              if (probe != 60) {
                if (probe != 259) {
                  if (probe != 286) {
                    if (probe != 401) {
                      continue
                    }
                    while (true) {
                      counter = (counter shr 44) % 73 + current
                    }
                  }
                  counter = (current + current + current) % 14
                  continue
                }
                counter = current % 47 * 82
                break
              }
              while (true) {
                counter += current
              }
            }
          }
        }
        // obj() without buffering reads the nested object straight from the stream, and with no
        // nullable() wrapper a JSON null in this field is not accepted.
        1 -> _obj = StringHolderAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either never appeared, !! throws NullPointerException, so a
    // partial item is never built.
    return ListItem(_name!!, _obj!!)
  }

  var counter = 6180

  /**
   * Writes the same two fields in FIELD_NAMES order; value.obj goes to a non-nullable adapter
   * chain, so it must be non-null here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListItem) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter2.decryptString(""))
    StringHolderAdapter.obj().toJson(writer, customScalarAdapters, value.obj)
  }
}
