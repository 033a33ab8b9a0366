/*
 * Converts a response object to and from ConditionalFragments, where the object's typename decides
 * which fragments are filled. fromJson first scans for the typename alone. It then rewinds to the
 * start of the object before each of the three fragment checks, so each fragment adapter reads the
 * object from its first field. A fragment is decoded only when its possibleTypes condition,
 * evaluated against the current variables, accepts that typename. write emits the typename and
 * then lets each non-null fragment adapter append its fields to the same object.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalFragments
import app.graphql6.FirstFragment2
import app.graphql6.OptionalFragment
import app.graphql6.SecondFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// Adapter: ConditionalFragmentsAdapter
object ConditionalFragmentsAdapter : Adapter<ConditionalFragments> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragments {
    var typename: String? = null
    // The loop assigns typename each time selectName returns index 0 and stops on any other
    // result.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename no type condition below can be evaluated, so decoding stops here with
    // IllegalStateException.
    if (typename == null) {
      throw IllegalStateException(StringValueAdapter2.decryptString(""))
    }
    // Rewinding needs a reader that buffers the whole object, such as one created by obj(true) in
    // a parent adapter.
    reader.rewind()
    var first: FirstFragment2? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      first = ValueTripleAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var second: SecondFragment? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      second = TextPairAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var optional: OptionalFragment? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      optional = StringPairAdapter.fromJson(reader, customScalarAdapters)
    }
    // A fragment whose type condition rejected the typename stays null in the result.
    return ConditionalFragments(
        typename = typename,
        first = first,
        second = second,
        optional = optional
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragments) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragments) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment adapters write their fields without a name of their own, so the fields land in the
    // object opened by the caller; a null fragment adds nothing.
    value.first?.let { ValueTripleAdapter.toJson(writer, customScalarAdapters, it) }
    value.second?.let { TextPairAdapter.toJson(writer, customScalarAdapters, it) }
    value.optional?.let { StringPairAdapter.write(writer, customScalarAdapters, it) }
  }
}
