/*
 * Serializes a five-field GraphQL input object and writes each field only when its Optional is
 * Present, so Absent fields are left out of the JSON rather than sent as null. Each present field
 * is written as its name followed by a value from an adapter chain that matches the field's shape:
 * nullable() lets a Present null become JSON null, list() writes the third field as an array, and
 * obj() wraps the fourth and fifth in their own JSON objects. Reading back is not supported.
 */
package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder

import app.graphql.adapters2.AdapterErrors
import app.graphql.types.FiveOptionalInput
import app.graphql.types.WrappedStringValueB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalInputAdapter : Adapter<FiveOptionalInput> {
    val instance: OptionalInputAdapter
        get() = this

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiveOptionalInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    /**
     * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
     * already have opened the enclosing JSON object. Fields always appear in the order first to
     * fifth.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiveOptionalInput) {
        if (value.first is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            app.graphql.adapters.WrappedStringAdapterB.optional().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.second is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            DefaultsMarker.nullable().optional().toJson(writer, customScalarAdapters, value.second)
        }
        if (value.third is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            DefaultsMarker.nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.third)
        }
        if (value.fourth is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            EnvelopeBuffer.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fourth)
        }
        if (value.fifth is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            AgentCompanion.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fifth)
        }
    }
}
