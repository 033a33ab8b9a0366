package app.graphql.adapters

import app.graphql.types.Region
import app.graphql.types.RegionLookup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoAdapter : Adapter<Region> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Region {
        return RegionLookup.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Region) {
        writer.value(value.rawValue)
    }
}
