/*
 * Builds LocalizedDescription from one JSON object in two passes: a first pass reads the required
 * content string, then the reader is rewound so ExtraAdapter2 can parse the same object into
 * namedValue. toJson writes content and then lets ExtraAdapter2 append its own fields to that
 * object.
 */
package app.graphql.adapters2

import app.graphql.ExtraAdapter2
import app.graphql6.LocalizedDescription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TextWithExtraAdapter : Adapter<LocalizedDescription> {
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocalizedDescription {
    var content: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Missing content fails with IllegalStateException before the second pass starts.
    val contentNotNull = checkNotNull(content) { StringValueAdapter2.decryptString("") }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // Unlike the type-checked adapters, this fragment is parsed unconditionally, so namedValue is
    // never skipped.
    val namedValue = ExtraAdapter2.fromJson(reader, customScalarAdapters)
    return LocalizedDescription(
      content = contentNotNull,
      namedValue = namedValue,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalizedDescription,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.content)
    ExtraAdapter2.toJson(writer, customScalarAdapters, value.namedValue)
  }
}
