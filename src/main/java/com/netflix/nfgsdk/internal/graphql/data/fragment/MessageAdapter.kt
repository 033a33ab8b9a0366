/*
 * Reads and writes an AlertFields.Message2, whose one field holds a Body. Parsing loops over field
 * names until selectName returns anything but 0, and passes the body to BodyAdapter wrapped in
 * obj(true) and nullable. The buffering from obj(true) is what lets BodyAdapter rewind and read
 * its object twice. AlertFieldsAdapter calls this adapter for the message field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MessageAdapter : Adapter<AlertFields.Message2> {

    private val selectNames = listOf<String>(
        SummaryFragmentAdapter.decodeString(""))


    /**
     * An absent or null body field leaves body null, and the result is Message2(null) rather than
     * an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message2 {
        var body: AlertFields.Body? = null
        var value: AlertFields.Message2
        reader@  while (true) {
            var option = reader.selectName(selectNames)
            when (option) {
                // If the body appears twice, the later value replaces the earlier one.
                0 -> body = BodyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        value = AlertFields.Message2(body)
        return value
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Message2) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes the body name and then the body; BodyAdapter's obj wrapper opens and closes the
     * nested object, and a null body is written as JSON null.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Message2) {
            writer.name(SummaryFragmentAdapter.decodeString(""))
            BodyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.body)
    }

}
