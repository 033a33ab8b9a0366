package app.graphql.adapters2

import app.graphql6.NullableDetails
import app.graphql6.OnLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalSelectionAdapter : Adapter<NullableDetails> {
  private val FIELD_NAMES = listOf(decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NullableDetails {
    var typename: String? = null
    var onLink: OnLink? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) { decryptString("") }
    reader.rewind()
    if(BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(decryptString("")),
        customScalarAdapters.variables(), typename)) {
      onLink = LinkedItemAdapter.fromJson(reader, customScalarAdapters)
    }
    return NullableDetails(
      __typename = typename,
      onLink = onLink
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableDetails
  ) {
    writer.name(decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.onLink != null) {
      LinkedItemAdapter.toJson(writer, customScalarAdapters, value.onLink)
    }
  }

  const val VERSION: Int = 8
}
