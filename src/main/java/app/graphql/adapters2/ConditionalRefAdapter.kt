/*
 * Converts a ConditionalRef to and from JSON. It reads the __typename field, rewinds the reader,
 * and passes the same object to NamedNodeAdapter2 only when that type name satisfies a
 * possibleTypes condition; otherwise namedNode stays null. Writing follows the same shape: the
 * type name first, then the nested fragment's fields when namedNode is present. fromJson needs a
 * reader that supports rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ConditionalRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ConditionalRefAdapter : Adapter<ConditionalRef> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalRef {
    var typename__: String? = null

    // selectName returns the index of the next listed name and -1 once the object has no more
    // names, skipping names not in the list. The loop therefore ends at the object's end, and a
    // repeated __typename overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename__
    // Throws IllegalStateException when no type name was read, and smart-casts __typename to
    // String for the condition below.
    check(__typename is String) { StringValueAdapter2.decryptString("") }

    // The fragment re-reads the object from the start when its type condition matches
    reader.rewind()

    val namedNode = if (
        possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)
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
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so its fields are added to the same object right
    // after __typename.
    if(value.namedNode != null) {
      NamedNodeAdapter2.toJson(writer, customScalarAdapters, value.namedNode)
    }
  }
}
