/*
 * Converts a LanguagePreference to and from a JSON object with two required string fields. Those
 * fields fill preferredLanguage and defaultLanguage and are read and written in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LabelAdapter : Adapter<LanguagePreference> {
  /**
   * Index 0 fills preferredLanguage and index 1 fills defaultLanguage, so swapping these entries
   * swaps the two languages on read.
   */
  private val selectionNames: List<String> = listOf(ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LanguagePreference {
    var preferredLanguage: String? = null
    var defaultLanguage: String? = null
    // Loops until selectName returns anything other than 0 or 1. Each listed name read sets its
    // variable, so a repeated name overwrites the earlier value.
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> preferredLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> defaultLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either name was missing from the object, its variable is still null and !! throws
    // NullPointerException.
    return LanguagePreference(
        preferredLanguage = preferredLanguage!!,
        defaultLanguage = defaultLanguage!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LanguagePreference
  ) {
    // Only name/value pairs are written here, so the enclosing object must already be open on the
    // writer.
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguage)
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.defaultLanguage)
  }
}
