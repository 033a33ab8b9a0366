/*
 * Converts AlertFields.Cta to and from JSON through Apollo's Adapter interface, with a single
 * nullable heading field. fromJson scans the object for that one field name and hands its value to
 * HeadingAdapter; toJson writes the name and then the heading. The field name comes from
 * SummaryFragmentAdapter.decodeString, so that object's lookup table is built on first use here if
 * it does not exist yet.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContainerFragmentAdapter : Adapter<AlertFields.Cta> {
    /**
     * Holds exactly one name, so selectName can only return 0 for the heading field.
     */
    private val FIELD_NAMES: List<String> = listOf(SummaryFragmentAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Cta {
        var heading: AlertFields.Heading? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The heading is read through a buffered, nullable wrapper, so a JSON null gives a
                // null heading rather than an error.
                0 -> heading = HeadingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AlertFields.Cta(
            heading
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertFields.Cta) {
        writer.name(SummaryFragmentAdapter.decodeString(""))
        // Writes the same field name that fromJson matches, keeping the two directions symmetric.
        HeadingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.heading)
    }
}
