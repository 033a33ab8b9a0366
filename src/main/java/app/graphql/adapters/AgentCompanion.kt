package app.graphql.adapters

import app.graphql.model.ObfuscatedStringDecoder
import app.graphql.adapters2.AdapterErrors
import app.graphql.types.SearchFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AgentCompanion : Adapter<SearchFilterInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFilterInput {
        throw AdapterErrors.fromJsonError(reader, ObfuscatedStringDecoder.decodeString(""), customScalarAdapters, ObfuscatedStringDecoder.decodeString(""), ObfuscatedStringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFilterInput) {
        val filterValue01 = value.filterValue01
        if (filterValue01 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue01.value)
        }
        val filterValue02 = value.filterValue02
        if (filterValue02 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue02.value)
        }
        val filterValue03 = value.filterValue03
        if (filterValue03 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue03.value)
        }
        val filterValue04 = value.filterValue04
        if (filterValue04 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue04.value)
        }
        val filterValue05 = value.filterValue05
        if (filterValue05 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue05.value)
        }
        val filterValue06 = value.filterValue06
        if (filterValue06 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue06.value)
        }
        val filterValue07 = value.filterValue07
        if (filterValue07 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue07.value)
        }
        val filterValue08 = value.filterValue08
        if (filterValue08 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue08.value)
        }
        val filterValue09 = value.filterValue09
        if (filterValue09 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue09.value)
        }
        val filterValue10 = value.filterValue10
        if (filterValue10 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue10.value)
        }
        val filterValue11 = value.filterValue11
        if (filterValue11 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue11.value)
        }
        val filterValue12 = value.filterValue12
        if (filterValue12 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue12.value)
        }
        val filterValue13 = value.filterValue13
        if (filterValue13 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue13.value)
        }
        val filterValue14 = value.filterValue14
        if (filterValue14 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue14.value)
        }
        val filterValue15 = value.filterValue15
        if (filterValue15 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue15.value)
        }
        val filterValue16 = value.filterValue16
        if (filterValue16 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue16.value)
        }
        val filterValue17 = value.filterValue17
        if (filterValue17 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue17.value)
        }
        val filterValue18 = value.filterValue18
        if (filterValue18 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue18.value)
        }
        val filterValue19 = value.filterValue19
        if (filterValue19 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue19.value)
        }
        val filterValue20 = value.filterValue20
        if (filterValue20 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue20.value)
        }
        val filterValue21 = value.filterValue21
        if (filterValue21 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue21.value)
        }
        val filterValue22 = value.filterValue22
        if (filterValue22 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue22.value)
        }
        val filterValue23 = value.filterValue23
        if (filterValue23 is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, filterValue23.value)
        }
        val freeOnly = value.freeOnly
        if (freeOnly is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, freeOnly.value)
        }
        val layout = value.layout
        if (layout is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            writer.value(layout.value.value)
        }
        val genre = value.genre
        if (genre is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            WrappedStringAdapterA.toJson(writer, customScalarAdapters, genre.value)
        }
        val tier = value.tier
        if (tier is Optional.Present) {
            writer.name(ObfuscatedStringDecoder.decodeString(""))
            writer.value(tier.value.rawValue)
        }
    }
}
