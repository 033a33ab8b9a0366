package app.graphql.input

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.NamedCountedValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes one stat record of a batch: its key, count and label. */
object ListItemAdapter : Adapter<NamedCountedValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedCountedValue {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedCountedValue) {
        writer.name(ObfuscatedStringDecoder.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(ObfuscatedStringDecoder.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(ObfuscatedStringDecoder.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
