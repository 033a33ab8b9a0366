/*
 * Parses and writes a GraphQL object whose contents depend on its runtime type. fromJson first
 * scans only the type name, then rewinds the reader and passes the same object to
 * NodeWrapperAdapter and OptionalObjectAdapter, each only when the type name passes that
 * fragment's possible-types check. toJson delegates to writeItem, which writes the type name and
 * then lets each present fragment adapter add its own fields to the same open object, so the
 * output is one flat object.
 */
package app.graphql.adapters2

import app.graphql6.HandleAvailabilityData
import app.graphql6.HandleAvailabilityFields
import app.graphql6.LocalizedDescriptionWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemWithFragmentsAdapter2 : Adapter<HandleAvailabilityData> {
  const val CAPACITY = 8

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HandleAvailabilityData {
    var typename: String? = null
    // selectName skips names not in NAMES and returns -1 once the object has no more fields, which
    // ends the scan; a repeated name overwrites the earlier value.
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails here with IllegalStateException before any fragment is tried.
    checkNotNull(typename) {
      StringValueAdapter2.decryptString("")
    }
    // The scan above consumed the object, so the reader is rewound to let the fragment adapter
    // read it from its first field.
    reader.rewind()
    var localizedDescription: LocalizedDescriptionWrapper? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
    customScalarAdapters.variables(), typename)) {
      localizedDescription = NodeWrapperAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewound again so the second fragment also sees every field, not just what the first one left
    // unread.
    reader.rewind()
    var handleAvailabilityFields: HandleAvailabilityFields? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
    customScalarAdapters.variables(), typename)) {
      handleAvailabilityFields = OptionalObjectAdapter.fromJson(reader, customScalarAdapters)
    }
    // A fragment whose condition fails stays null, so a type matching neither yields only the type
    // name.
    return HandleAvailabilityData(typename, localizedDescription, handleAvailabilityFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HandleAvailabilityData
  ) {
    writeItem(writer, customScalarAdapters, value)
  }

  fun writeItem(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HandleAvailabilityData
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.localizedDescription != null) {
      NodeWrapperAdapter.toJson(writer, customScalarAdapters, value.localizedDescription)
    }
    if (value.handleAvailabilityFields != null) {
      OptionalObjectAdapter.toJson(writer, customScalarAdapters, value.handleAvailabilityFields)
    }
  }
}
