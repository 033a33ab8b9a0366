/*
 * Maps WrappedStringValueB to and from a plain JSON string. Reading goes through
 * StringReaderHelper.readString and then WrappedStringValueB.fromString, and writing emits
 * rawValue directly, so the JSON holds the raw string rather than an object.
 */
package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder

import app.graphql.adapters2.StringReaderHelper
import app.graphql.types.WrappedStringValueB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrappedStringAdapterB : Adapter<WrappedStringValueB> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrappedStringValueB {
        val string = StringReaderHelper.readString(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""))
        // Whatever string was read is handed to fromString as is, with no checks in this adapter.
        return WrappedStringValueB.fromString(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrappedStringValueB) {
        writer.value(value.rawValue)
    }
}
