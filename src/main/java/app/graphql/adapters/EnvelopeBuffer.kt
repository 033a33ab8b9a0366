package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.ProfileInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnvelopeBuffer : Adapter<ProfileInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileInput) {
        val nameOption = value.nameOption
        if (nameOption is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, nameOption.value)
        }
        val emailOption = value.emailOption
        if (emailOption is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, emailOption.value)
        }
        val phoneOption = value.phoneOption
        if (phoneOption is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, phoneOption.value)
        }
        val addressOption = value.addressOption
        if (addressOption is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, addressOption.value)
        }
        val noteOption = value.noteOption
        if (noteOption is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, noteOption.value)
        }
        val tagsOption = value.tagsOption
        if (tagsOption is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, tagsOption.value)
        }
    }
}
