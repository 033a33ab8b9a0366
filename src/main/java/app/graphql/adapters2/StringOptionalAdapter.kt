/*
 * Converts a FragmentDataE to and from JSON: a required string name plus optional alert data,
 * which AlertItemAdapter reads from a buffered copy of its nested object. On read the two fields
 * may come in any order, and a repeated field keeps its last value; on write the name comes first.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.AlertData2
import app.graphql6.FragmentDataE

object StringOptionalAdapter : Adapter<FragmentDataE> {
  private val FIELD_NAMES =
    listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentDataE {
    var _name: String? = null
    var _alertData: AlertData2? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _alertData =
          AlertItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the name is checked: a missing name throws NullPointerException, while missing or null
    // alert data stays null.
    return FragmentDataE(_name!!, _alertData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentDataE) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter2.decryptString(""))
    AlertItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alertData)
  }
}
