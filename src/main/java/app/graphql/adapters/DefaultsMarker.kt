package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.StringReaderHelper
import app.graphql.types.Level
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DefaultsMarker : Adapter<Level> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Level {
        val string = StringReaderHelper.readString(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""))
        return Level.values().firstOrNull { it.rawValue == string } ?: Level.UNRECOGNIZED
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Level) {
        writer.value(value.rawValue)
    }
}
