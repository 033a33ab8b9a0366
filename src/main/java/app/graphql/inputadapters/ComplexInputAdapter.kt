package app.graphql.inputadapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.ComplexInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComplexInputAdapter : Adapter<ComplexInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplexInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplexInput) {
        val optional1 = value.optional1
        if (optional1 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional1.value)
        }
        val optional2 = value.optional2
        if (optional2 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional2.value)
        }
        val optional3 = value.optional3
        if (optional3 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional3.value)
        }
        val optional4 = value.optional4
        if (optional4 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional4.value)
        }
        val optional5 = value.optional5
        if (optional5 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional5.value)
        }
        val optional6 = value.optional6
        if (optional6 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional6.value)
        }
        val optional7 = value.optional7
        if (optional7 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional7.value)
        }
        val optional8 = value.optional8
        if (optional8 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, optional8.value)
        }
    }
}
