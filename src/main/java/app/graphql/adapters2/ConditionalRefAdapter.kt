package app.graphql.adapters2

import app.graphql6.ConditionalRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ConditionalRefAdapter : Adapter<ConditionalRef> {
  private val FIELD_NAMES = listOf(r4_2.Qxg(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalRef {
    var typename__: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename__
    check(__typename is String) { r4_2.Qxg("") }

    // The fragment re-reads the object from the start when its type condition matches
    reader.rewind()

    val namedNode = if (
        BooleanExpressions
        .evaluate(BooleanExpressions.possibleTypes(r4_2.Qxg("")),
        customScalarAdapters.variables(), __typename)
    ) {
            NamedNodeAdapter2.fromJson(reader, customScalarAdapters)
            } else {
      null
    }

    return ConditionalRef(
        __typename,
        namedNode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalRef) {
    writer.name(r4_2.Qxg(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.namedNode != null) {
      NamedNodeAdapter2.write(writer, customScalarAdapters, value.namedNode)
    }
  }
}
