package app.graphql.inputadapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.ComplexInput
import app.graphql.types.SingleOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleOptionalInputAdapter : Adapter<SingleOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleOptionalInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleOptionalInput) {
        val input = value.value
        if (input is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            ComplexInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, input.value as ComplexInput?)
        }
    }
}
