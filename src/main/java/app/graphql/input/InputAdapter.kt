package app.graphql.input

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.QuadOptionalInput
import app.graphql.types.UpdateState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes the device context input: app version, update state, OS version and device type. */
object InputAdapter : Adapter<QuadOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuadOptionalInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuadOptionalInput) {
        for (field in listOf(value.first, value.second, value.third, value.fourth)) {
            if (field is Optional.Present) {
                writer.name(ObfuscatedStringDecoder.decodeString(""))
                val present = field.value
                if (present is UpdateState) writer.value(present.rawValue)
                else NullableAnyAdapter.toJson(writer, customScalarAdapters, present)
            }
        }
    }
}
