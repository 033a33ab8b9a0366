package app.graphql.inputadapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.types.StringPairInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairInputAdapter : Adapter<StringPairInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringPairInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPairInput) {
        writer.name(ObfuscatedStringDecoder.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(ObfuscatedStringDecoder.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        val description = value.description
        if (description is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, description.value)
        }
    }
}
