package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalItemAdapter : Adapter<ItemPoster> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemPoster {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ItemPoster
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemPoster) {
    }
}
