/*
 * Reads and writes an AlertFields.Heading and mirrors BodyAdapter step for step. The first pass
 * only pulls out the required typename. After a rewind, ExtraAdapter2 reads localizedStrings from
 * the same object. On write, both sets of fields go into one object. The rewind needs a reader
 * that supports it, such as the buffered one Apollo's obj(true) wrapper supplies.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.ExtraAdapter2 as ExtraAdapter
import app.graphql.NamedValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HeadingAdapter : Adapter<AlertFields.Heading> {

    /**
     * A one-name list, so selectName yields 0 for the typename name and anything else ends the
     * first pass.
     */
    private val selectNames = listOf<String>(
        SummaryFragmentAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Heading {
        var typename: String? = null
        var localizedStrings:NamedValue? = null
        reader@ while (true) {
            var option = reader.selectName(selectNames)
            when (option) {
                0 -> { typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                else -> {break@reader}
            }
        }

        // A Heading without a typename cannot be built, so a missing typename raises
        // IllegalStateException and nothing is rewound.
        if (typename == null) {
            throw IllegalStateException(SummaryFragmentAdapter.decodeString("").toString())
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()
        // This second pass starts again at the first field, so ExtraAdapter reads localizedStrings
        // from the whole object, typename included.
        localizedStrings = ExtraAdapter.fromJson(reader, customScalarAdapters)

        var value = AlertFields.Heading(
                typename = typename,
                localizedStrings = localizedStrings
        )
        return value
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Heading) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Heading) {
        // Writes the typename, then lets ExtraAdapter add its fields to the same open object, so a
        // later fromJson can read both from one level.
        writer.name(SummaryFragmentAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ExtraAdapter.writeValue(writer, customScalarAdapters, value.localizedStrings)
    }
}
