/*
 * Converts an Item to and from JSON by reading __typename and then testing it against two separate
 * possibleTypes conditions. For each condition that holds, the reader is rewound and the same
 * object is parsed by ObjectRefAdapter or IdRefAdapter. Both fragments may be present, or neither.
 * Writing emits the type name and then the fields of each non-null fragment into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object SelectionSetAdapter : Adapter<Item> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
    var typename__: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename__
    // Throws IllegalStateException when no type name was read, and smart-casts __typename for the
    // two conditions.
    check(__typename is String) { StringValueAdapter2.decryptString("") }

    // Each fragment re-reads the object from the start when its type condition matches
    reader.rewind()

    val objectRef = if (
        possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
            ObjectRefAdapter.fromJson(reader, customScalarAdapters)
            } else {
      null
    }

    // This second rewind is needed because the first fragment may have consumed the object;
    // without it IdRefAdapter would start at the end and find no fields.
    reader.rewind()

    // This condition is evaluated separately from the first one, so a type name matching both sets
    // fills objectRef and idRef.
    val idRef = if (
        possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)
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
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.objectRef != null) {
      ObjectRefAdapter.toJson(writer, customScalarAdapters, value.objectRef)
    }

    // Each fragment writes into the current object with no name of its own, so fields shared by
    // both fragments would be written twice.
    if(value.idRef != null) {
      IdRefAdapter.toJson(writer, customScalarAdapters, value.idRef)
    }
  }
}
