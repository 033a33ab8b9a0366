/*
 * Converts OptionalFragment to and from JSON, with two fields: a required type name and an
 * optional description. Both are matched by position in NAMES, index 0 for the type name and index
 * 1 for the description. No rewinding or nested adapters are involved.
 */
package app.graphql.adapters2

import app.graphql6.OptionalFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter : Adapter<OptionalFragment> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalFragment {
    var typename: String? = null
    var description: String? = null
    while (true) {
      // Fields may arrive in either order, and the loop ends on the first result that is neither 0
      // nor 1.
      when (reader.selectName(NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws NullPointerException from the non-null assertion, while a missing
    // description is allowed and stays null.
    return OptionalFragment(
      typename = typename!!,
      description = description
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalFragment) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The description is always written, as JSON null when absent, so the output keeps both fields
    // in NAMES order.
    writer.name(StringValueAdapter2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalFragment) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * The order of this list fixes the meaning of indices 0 and 1 in fromJson, so reordering it
   * would swap the fields.
   */
  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
}
