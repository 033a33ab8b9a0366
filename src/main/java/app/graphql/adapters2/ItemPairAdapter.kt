/*
 * Maps PairData to and from a JSON object with two keys: an id read as a string and wrapped in
 * IdValue, and an optional nested object handled by NullableNameAdapter3. fromJson accepts the
 * keys in any order, keeps the last value seen for each, and builds the result once selectName
 * gives a result outside 0..1. toJson always writes both keys, id first, and writes null for an
 * absent fragment.
 */
package app.graphql.adapters2

import app.graphql.types.IdValue
import app.graphql6.FragmentData
import app.graphql6.PairData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Pair adapter: record with scalar id and nullable fragment ref.
 */
object ItemPairAdapter : Adapter<PairData> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairData {
        var id: IdValue? = null
        var fragment: FragmentData? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // The id is read through StringReaderHelper.readString and then turned into an
                // IdValue by IdValue.fromString.
                0 -> id = IdValue.fromString(StringReaderHelper.readString(reader, StringValueAdapter2.decryptString(""), customScalarAdapters, StringValueAdapter2.decryptString("")))
                1 -> fragment = NullableNameAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException if the id key never appeared, while a missing fragment
        // simply stays null.
        return PairData(
            id = id!!,
            fragment = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PairData) {
            writer.name(StringValueAdapter2.decryptString(""))
            // The id is written as its raw value string through writer.value rather than through
            // an adapter.
            writer.value(value.id.value)
            writer.name(StringValueAdapter2.decryptString(""))
            NullableNameAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.fragment)
        }
}
