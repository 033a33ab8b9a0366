/*
 * Maps FragmentA to and from a JSON object holding two required strings; fromJson fills first and
 * second by key index in whatever order the keys arrive, and toJson writes them back first then
 * second.
 */
package app.graphql.adapters2

import app.graphql6.FragmentA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TwoStringAdapter : Adapter<FragmentA> {
  /**
   * Index 0 of this list feeds first and index 1 feeds second, so reordering the list swaps the
   * fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""),
      StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FragmentA {
    var first: String? = null
    var second: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> first = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> second = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either key is missing, its !! throws NullPointerException after the whole object has been
    // scanned.
    return FragmentA(
      first = first!!,
      second = second!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentA,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.second)
  }
}
