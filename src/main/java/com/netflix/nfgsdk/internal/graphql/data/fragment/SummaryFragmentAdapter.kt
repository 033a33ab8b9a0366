/*
 * Converts AlertFields.Title to and from JSON: the typename string is read by name, then the
 * reader is rewound so ExtraAdapter2 can read the localized strings from the same object. It also
 * holds the decodeString helper that this file's adapters and the other fragment adapters call for
 * field names and error messages, backed by one lazily built table.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.ExtraAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SummaryFragmentAdapter : Adapter<AlertFields.Title> {
    /**
     * Evaluated at object initialisation, which triggers building decodeTable if no earlier call
     * has built it.
     */
    private val FIELD_NAMES: List<String> = listOf(decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing typename fails here with IllegalStateException, before the reader is rewound.
        check(typename != null) {
            decodeString("")
        }

        // The typename has already been consumed, so rewinding restarts the object for
        // ExtraAdapter2; this requires a reader that supports rewind.
        reader.rewind()
        val localizedStrings = ExtraAdapter2.fromJson(reader, customScalarAdapters)

        return AlertFields.Title(
            typename,
            localizedStrings
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Title) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The localized strings are written into the same JSON object, straight after the
        // typename.
        ExtraAdapter2.toJson(writer, customScalarAdapters, value.localizedStrings)
    }

    @JvmField
    var decodeTable: CharArray? = null

    /**
     * XORs each character of enc with the table entry at the same index, so the output has the
     * same length as the input, and input is limited to the table's 32767 characters.
     */
    fun decodeString(enc: String): String {
        val table = decodeTable ?: run {
            val newTable = CharArray(32767)
            decodeTable = newTable
            var m = 3
            for (i in newTable.indices) {
                // Each entry is derived from the previous m and the index; the modulo keeps every
                // entry between 0 and 62.
                m = (m + (m xor i) + 14) % 63
                newTable[i] = m.toChar()
            }
            newTable
        }
        return buildString(enc.length) {
            enc.forEachIndexed { i, c ->
                append((c.code xor table[i].code).toChar())
            }
        }
    }
}
