/*
 * Reads and writes a NamedRecord as one JSON object holding a required string field plus fields
 * handled by AnyPairAdapter. fromJson scans for the string field, then rewinds and passes the
 * whole object to AnyPairAdapter, so it needs a rewindable reader. toJson writes the string field
 * and then delegates to AnyPairAdapter on the same writer.
 */
package app.graphql.adapters2

import app.graphql.AnyPairAdapter
import app.graphql.RecordData
import app.graphql6.NamedRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedRecordAdapter : Adapter<NamedRecord> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedRecord
      {
    var name: String? = null
    loop@ while (true) {
      when(reader.selectName(names)) {
        0 -> {
                name = StringAdapter.fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    // A missing string field raises IllegalStateException, so AnyPairAdapter never runs on
    // incomplete input.
    name ?: throw IllegalStateException(StringValueAdapter2.decryptString(""))
    // Rewinding lets AnyPairAdapter start from the first field again, including the one just
    // consumed.
    reader.rewind()

    val _record: RecordData = AnyPairAdapter.fromJson(reader, customScalarAdapters)
    return NamedRecord(
        name = name,
        record = _record)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedRecord,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    AnyPairAdapter.toJson(writer, customScalarAdapters, value.record)
  }
}
