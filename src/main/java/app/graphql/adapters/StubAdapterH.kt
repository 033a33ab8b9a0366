/*
 * Both methods of this Any adapter raise exceptions. fromJson throws what
 * AdapterErrors.fromJsonError returns for the reader, and toJson checks the value through
 * StringDecoder.assertNull and then throws unconditionally.
 */
package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder

import app.graphql.adapters2.AdapterErrors
import app.text.StringDecoder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StubAdapterH : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    /**
     * Nothing is written to the writer. An exception from assertNull or the NullPointerException
     * after it is the only outcome.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        StringDecoder.assertNull(value)
        // Writing this type is not supported.
        throw NullPointerException()
    }
}
