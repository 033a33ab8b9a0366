package app.graphql.adapters

import app.graphql.types.ErrorDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorDetailAdapter : Adapter<ErrorDetail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorDetail {
        val rawValue = reader.nextString()!!
        return ErrorDetail.values().firstOrNull { it.rawValue == rawValue } ?: ErrorDetail.UNRECOGNIZED
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorDetail) {
        writer.value(value.rawValue)
    }
}
