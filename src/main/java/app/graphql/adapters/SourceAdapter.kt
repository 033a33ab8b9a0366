package app.graphql.adapters

import app.graphql.types.Source
import app.graphql.types.SourceLookup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SourceAdapter : Adapter<Source> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Source {
        return SourceLookup.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Source) {
        writer.value(value.rawValue)
    }
}
