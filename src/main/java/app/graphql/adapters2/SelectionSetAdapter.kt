package app.graphql.adapters2

import app.graphql6.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object SelectionSetAdapter : Adapter<Item> {
  private val FIELD_NAMES = listOf(r4_2.Qxg(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
    var typename__: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename__
    check(__typename is String) { r4_2.Qxg("") }

    // Each fragment re-reads the object from the start when its type condition matches
    reader.rewind()

    val objectRef = if (
        BooleanExpressions
        .evaluate(BooleanExpressions.possibleTypes(r4_2.Qxg("")),
        customScalarAdapters.variables(), __typename)
    ) {
            ObjectRefAdapter.fromJson(reader, customScalarAdapters)
            } else {
      null
    }

    reader.rewind()

    val idRef = if (
        BooleanExpressions
        .evaluate(BooleanExpressions.possibleTypes(r4_2.Qxg("")),
        customScalarAdapters.variables(), __typename)
    ) {
            IdRefAdapter.fromJson(reader, customScalarAdapters)
            } else {
      null
    }

    return Item(
        __typename,
        objectRef,
        idRef
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
    writer.name(r4_2.Qxg(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.objectRef != null) {
      ObjectRefAdapter.write(writer, customScalarAdapters, value.objectRef)
    }

    if(value.idRef != null) {
      IdRefAdapter.write(writer, customScalarAdapters, value.idRef)
    }
  }
}
