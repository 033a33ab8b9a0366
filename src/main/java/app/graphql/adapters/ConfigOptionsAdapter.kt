package app.graphql.adapters

import app.graphql.adapters2.AdapterErrors
import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.types.SingleOptionalFlag
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Input adapter of [SingleOptionalFlag]: writes the flag when it is present.
 */
object ConfigOptionsAdapter : Adapter<SingleOptionalFlag> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleOptionalFlag {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleOptionalFlag) {
        val flag = value.value
        if (flag is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, flag.value as Boolean?)
        }
    }
}
