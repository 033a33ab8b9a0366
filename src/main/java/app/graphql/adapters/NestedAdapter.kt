package app.graphql.adapters

import app.graphql.types.Nested
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NestedAdapter : Adapter<Nested> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Nested {
        val rawValue = reader.nextString()!!
        return Nested.values().firstOrNull { it.rawValue == rawValue } ?: Nested.UNKNOWN
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Nested) {
        writer.value(value.rawValue)
    }
}
