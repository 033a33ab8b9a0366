package app.graphql.inputadapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.TripleOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TripleOptionalInputAdapter : Adapter<TripleOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripleOptionalInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripleOptionalInput) {
        val first = value.first
        if (first is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, first.value)
        }
        val second = value.second
        if (second is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, second.value)
        }
        val third = value.third
        if (third is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, third.value)
        }
    }
}
