/*
 * Reads a NamedRecord2 in two passes over the same JSON object: first a required string name,
 * then, after rewinding, the whole object again through AnyPairAdapter. toJson writes the name
 * field and lets AnyPairAdapter append its own fields to that same object, so both parts share one
 * flat set of keys.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AnyPairAdapter
import app.graphql6.NamedRecord2

object NamedRecordAdapter2 : Adapter<NamedRecord2> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedRecord2 {
    var _name: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name throws IllegalStateException here, before the second pass starts.
    check(_name != null) { StringValueAdapter2.decryptString("") }
    // Rewinding returns to the start of the object, so AnyPairAdapter also sees the fields the
    // loop above skipped.
    reader.rewind()
    val _record = AnyPairAdapter.fromJson(reader, customScalarAdapters)
    return NamedRecord2(_name, _record)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedRecord2) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    AnyPairAdapter.toJson(writer, customScalarAdapters, value.record)
  }
}
