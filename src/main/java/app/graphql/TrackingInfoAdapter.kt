package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads TrackingInfo, whose selection no caller shows: its fields are skipped.
object TrackingInfoAdapter : Adapter<TrackingInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackingInfo {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return TrackingInfo
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrackingInfo) {
    }
}
