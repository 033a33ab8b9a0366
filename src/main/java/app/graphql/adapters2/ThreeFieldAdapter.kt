/*
 * Decodes ResponseItem from a JSON object by reading the typename once, then rewinding before each
 * of two fragment parses, MeasureAdapter for measure and TypedValueAdapter for action, each gated
 * by its own possible-types check on that typename. Both, one or neither fragment may be filled.
 * toJson writes the typename under its key and appends whichever fragments are non-null into the
 * same object.
 */
package app.graphql.adapters2

import app.graphql6.ActionWithText
import app.graphql6.MeasureData
import app.graphql6.ResponseItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ThreeFieldAdapter : Adapter<ResponseItem> {
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResponseItem {
    var __typename: String? = null
    var measure: MeasureData? = null
    var action: ActionWithText? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The typename is required because both checks below depend on it; its absence throws
    // IllegalStateException.
    val __typenameNotNull = checkNotNull(__typename) { StringValueAdapter2.decryptString("") }
    // Each fragment re-reads the same object when the type matches
    reader.rewind()
    if (possibleTypes(StringValueAdapter2.decryptString(""))
        .evaluate(customScalarAdapters.variables(), __typenameNotNull)) {
      measure = MeasureAdapter.fromJson(reader, customScalarAdapters)
    }
    // This second rewind is needed because MeasureAdapter may have consumed the object; without it
    // TypedValueAdapter would read from wherever MeasureAdapter stopped.
    reader.rewind()
    if (possibleTypes(StringValueAdapter2.decryptString(""))
        .evaluate(customScalarAdapters.variables(), __typenameNotNull)) {
      action =
          TypedValueAdapter.fromJson(reader, customScalarAdapters)
    }
    // The typename is stored in the field called name.
    return ResponseItem(
      name = __typenameNotNull,
      measure = measure,
      action = action
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResponseItem,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.measure != null) {
      MeasureAdapter.toJson(writer, customScalarAdapters, value.measure)
    }
    if (value.action != null) {
      TypedValueAdapter.toJson(writer, customScalarAdapters, value.action)
    }
  }
}
