/*
 * Converts between a WrappedStringValue and its plain string form in JSON. fromJson reads a string
 * through StringReaderHelper.readString and passes it to WrappedStringValue.fromString, while
 * toJson writes the value's rawValue as a single JSON value.
 */
package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder

import app.graphql.adapters2.StringReaderHelper
import app.graphql.types.WrappedStringValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrappedStringAdapterA : Adapter<WrappedStringValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrappedStringValue {
        // The string is not checked here, so any mapping or rejection of unknown input is left to
        // fromString.
        val string = StringReaderHelper.readString(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""))
        return WrappedStringValue.fromString(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrappedStringValue) {
        writer.value(value.rawValue)
    }
}
