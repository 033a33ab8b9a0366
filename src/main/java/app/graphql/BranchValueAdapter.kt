package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BranchValueAdapter : Adapter<ItemMeta> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemMeta {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ItemMeta
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemMeta) {
    }
}
