/*
 * Reads and writes PlaybackResponse, which holds one optional playback reference handled by
 * ConditionalFragmentsAdapter2. Both a JSON null and an absent field leave playback null. write
 * always emits the field, so a null playback appears as JSON null in the output.
 */
package app.graphql.adapters2

import app.graphql6.ItemRef
import app.graphql6.PlaybackResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Adapter: SingleItemAdapter2
object SingleItemAdapter2 : Adapter<PlaybackResponse> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaybackResponse {
    var playback: ItemRef? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, which ConditionalFragmentsAdapter2 needs in order
        // to rewind between its fragment checks.
        0 -> playback = ConditionalFragmentsAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PlaybackResponse(
        playback = playback
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaybackResponse) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaybackResponse) {
    writer.name(StringValueAdapter2.decryptString(""))
    // nullable() writes JSON null when playback is null; otherwise ConditionalFragmentsAdapter2
    // writes the nested object's fields.
    ConditionalFragmentsAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.playback)
  }
}
