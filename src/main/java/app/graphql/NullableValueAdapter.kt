package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a TrackFeatureKey made of a nullable Int and a nullable String. Each field is
 * found by its index in FIELD_NAMES, in any order. A field that is missing or null stays null
 * without an error. writeTo always writes both names, with a JSON null for a missing value.
 */
internal object NullableValueAdapter : Adapter<TrackFeatureKey> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackFeatureKey {
    var trackId: Int? = null
    var feature: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A JSON null gives a null trackId; a non-integer value fails inside NullableIntAdapter.
        0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return TrackFeatureKey(
      trackId = trackId,
      feature = feature
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackFeatureKey
  ) {
    // The name is written even when trackId is null, so the output always has both keys.
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackFeatureKey
  ) {
    writeTo(writer, customScalarAdapters, value)
  }
}
