/*
 * Reads and writes IdPayload, which pairs an id string with a FeedItemFragmentAdapter result
 * decoded from the same JSON object. fromJson reads the id first, rewinds, and then passes the
 * whole object to the fragment adapter. write emits the id and then lets that adapter add its
 * fields to the same object.
 */
package app.graphql.adapters2

import app.graphql.FeedItemFragmentAdapter
import app.graphql6.IdPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Adapter: IdPayloadAdapter
object IdPayloadAdapter : Adapter<IdPayload> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdPayload {
    var id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response that has no id field fails here with IllegalStateException, before the fragment
    // is parsed.
    if (id == null) {
      throw IllegalStateException(StringValueAdapter2.decryptString(""))
    }
    // The fragment has no type condition, so after rewinding it is always parsed from the object's
    // first field.
    reader.rewind()
    val accountPayload = FeedItemFragmentAdapter.fromJson(reader, customScalarAdapters)
    return IdPayload(
        id = id,
        accountPayload = accountPayload
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdPayload) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdPayload) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    FeedItemFragmentAdapter.write(writer, customScalarAdapters, value.accountPayload)
  }
}
