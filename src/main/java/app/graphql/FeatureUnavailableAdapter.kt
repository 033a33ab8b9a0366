package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads FeatureUnavailable, whose selection no caller shows: its fields are skipped.
object FeatureUnavailableAdapter : Adapter<FeatureUnavailable> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureUnavailable {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return FeatureUnavailable
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureUnavailable) {
    }
}
