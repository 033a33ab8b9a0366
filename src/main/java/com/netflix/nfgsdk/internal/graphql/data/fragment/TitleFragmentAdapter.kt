/*
 * Converts AlertFields.Footer to and from JSON, following the same steps as
 * SummaryFragmentAdapter: the typename is read by name, then the reader is rewound so
 * ExtraAdapter2 can parse the localized strings from the whole object. Field names and the error
 * message come from SummaryFragmentAdapter.decodeString.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.ExtraAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TitleFragmentAdapter : Adapter<AlertFields.Footer> {
    /**
     * Only one name is listed, so every other field is left for ExtraAdapter2 after the rewind.
     */
    private val FIELD_NAMES: List<String> = listOf(SummaryFragmentAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Footer {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A Footer cannot be built without a typename, so a missing one raises
        // IllegalStateException.
        check(typename != null) {
            SummaryFragmentAdapter.decodeString("")
        }

        // Without the rewind, ExtraAdapter2 would start after the fields already read.
        reader.rewind()
        val localizedStrings = ExtraAdapter2.fromJson(reader, customScalarAdapters)

        return AlertFields.Footer(
            typename,
            localizedStrings
        )
    }

    /**
     * The typename is written first, then ExtraAdapter2 adds its fields to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Footer) {
        writer.name(SummaryFragmentAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        ExtraAdapter2.toJson(writer, customScalarAdapters, value.localizedStrings)
    }
}
