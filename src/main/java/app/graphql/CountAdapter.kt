/*
 * Converts a StatValue to and from a GraphQL JSON object holding one string field and one integer
 * field, using Apollo's built-in String and Int adapters.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CountAdapter : Adapter<StatValue> {
  /**
   * Position decides the branch in fromJson: index 0 fills statName and index 1 fills value, so
   * reordering this list swaps which field each JSON name fills.
   */
  private val selectionNames: List<String> = listOf(ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatValue {
    var statName: String? = null
    var value: Int? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> statName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. If either name never appeared, its variable is still null and !!
    // throws NullPointerException instead of building a partial StatValue.
    return StatValue(
        statName = statName!!,
        value = value!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatValue
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.statName)
    writer.name(ResponseDataAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
