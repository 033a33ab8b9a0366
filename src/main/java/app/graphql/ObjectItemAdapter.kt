package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectItemAdapter : Adapter<ItemGenre> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemGenre {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ItemGenre
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemGenre) {
    }
}
