package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemDataAdapterHolder : Adapter<AnimationUrlGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimationUrlGroup {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return AnimationUrlGroup
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimationUrlGroup) {
    }
}
