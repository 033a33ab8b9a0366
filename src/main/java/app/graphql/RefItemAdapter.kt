package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RefItemAdapter : Adapter<FragmentBAdapter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentBAdapter {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return FragmentBAdapter
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentBAdapter) {
    }
}
