package app.graphql.adapters

import app.graphql.types.LocationValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageAdapter : Adapter<LocationValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationValue {
        val rawValue = reader.nextString()!!
        return LocationValue.values().firstOrNull { it.rawValue == rawValue } ?: LocationValue.UNKNOWN
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationValue) {
        writer.value(value.rawValue)
    }
}
