package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FieldReaderAdapter : Adapter<ItemRating> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemRating {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ItemRating
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemRating) {
    }
}
