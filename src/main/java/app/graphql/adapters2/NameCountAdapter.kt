/*
 * Converts FragmentA2, built from a required name string and a required count integer. Each field
 * is assigned when selectName returns its index in RESPONSE_NAMES. For example, an object holding
 * both fields yields a FragmentA2 with both values, while one without the count fails when the
 * object is built.
 */
package app.graphql.adapters2

import app.graphql6.FragmentA2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Adapter: NameCountAdapter
object NameCountAdapter : Adapter<FragmentA2> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentA2 {
    var name: String? = null
    var count: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // Index 1 refers to the second entry of RESPONSE_NAMES, so the count branch depends on
        // that list's order.
        1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both !! checks run only after the loop has consumed the whole object, so a missing field is
    // reported after reading finishes, not when it is found absent.
    return FragmentA2(
        name = name!!,
        count = count!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentA2) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * Fields are written in the fixed order name then count, whatever order they were read in.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentA2) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter2.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
