package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads Media, whose selection no caller shows: its fields are skipped.
object OwnerAdapter2 : Adapter<Media> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Media {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return Media
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Media) {
    }
}
