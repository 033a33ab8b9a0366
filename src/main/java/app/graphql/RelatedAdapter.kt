package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RelatedAdapter : Adapter<VideoUrl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoUrl {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return VideoUrl
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoUrl) {
    }
}
