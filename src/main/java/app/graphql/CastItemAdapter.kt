package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CastItemAdapter : Adapter<ItemCast> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemCast {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ItemCast
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemCast) {
    }
}
