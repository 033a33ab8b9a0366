/*
 * Converts an AlertFields to and from JSON by handing each of its five fields to its own adapter.
 * title, footer, message and cta go through SummaryFragmentAdapter, TitleFragmentAdapter,
 * MessageAdapter and ContainerFragmentAdapter, each wrapped with obj and nullable. text goes
 * through Apollo's NullableStringAdapter. fromJson collects fields by their index in selectNames
 * and builds the object after the loop, and writeValue emits the fields in the same fixed order.
 * parseState is mutable state shared by every call and is read only by guards inside fromJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AlertFieldsAdapter : Adapter<AlertFields> {

    // Guard state; while it keeps its initial value the scrambling below is never run.
    var parseState = 4838

    /**
     * The position of a name in this list is the option index fromJson switches on, so reordering
     * the list changes which branch parses which field.
     */
    private val selectNames = listOf<String>(
        SummaryFragmentAdapter.decodeString(""),
        SummaryFragmentAdapter.decodeString(""),
        SummaryFragmentAdapter.decodeString(""),
        SummaryFragmentAdapter.decodeString(""),
        SummaryFragmentAdapter.decodeString("")
    )

    /**
     * Fields may arrive in any order and any of them may be absent, in which case it stays null. A
     * name repeated in the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
        var title: AlertFields.Title? = null
        var footer: AlertFields.Footer? = null
        var text: String? = null
        var message: AlertFields.Message2? = null
        var cta: AlertFields.Cta? = null
        var value: AlertFields

        val reader1 = reader
        reader@  while (true) {
            // Any result outside 0 to 4 goes to the else branch and ends reading, including the
            // case where selectName finds no further name it knows.
            var option = reader1.selectName(selectNames)
            when (option) {
                0 -> {
                    // obj(true) buffers the title object so the adapter it wraps may rewind the
                    // reader; nullable turns a JSON null into a Kotlin null.
                    title = SummaryFragmentAdapter.obj(true).nullable().fromJson(reader1, customScalarAdapters)
                    // The starting value 4838 is 0x12e6, so the xor gives 0 and this call is
                    // skipped.
                    if ((parseState xor 0x12e6) != 0) scrambleParseState()
                }
                1 -> footer = TitleFragmentAdapter.obj(true).nullable().fromJson(reader1, customScalarAdapters)
                2 -> text = NullableStringAdapter.fromJson(reader1, customScalarAdapters)
                3 -> {
                    message = MessageAdapter.obj().nullable().fromJson(reader1, customScalarAdapters)
                    // 4838 is above 4837, so this guard also stays false until parseState changes.
                    if (parseState <= 4837) scrambleParseState()
                }
                4 -> cta = ContainerFragmentAdapter.obj().nullable().fromJson(reader1, customScalarAdapters)
                else -> break@reader
            }
        }
        // The object is built only after the loop, so fields that appear late in the stream are
        // already in place.
        value = AlertFields(title, footer, text, message, cta)
        return value
    }

    private fun scrambleParseState() {
        var state = parseState
        while (true) {
            state = parseState
            val next = state + 91
            if (next == 85) break
            if (next != 273) continue
            parseState = (state xor 0x6ba) * 20
        }
        parseState = state * 118 * 114 shr 2
    }

    /**
     * Writes only name and value pairs; opening and closing the surrounding object is left to the
     * caller, such as an obj wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes all five fields in selectNames order, even null ones, which the nullable adapters
     * emit as JSON null.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {

            writer.name(SummaryFragmentAdapter.decodeString(""))
            SummaryFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
            writer.name(SummaryFragmentAdapter.decodeString(""))
            TitleFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.footer)
            writer.name(SummaryFragmentAdapter.decodeString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name(SummaryFragmentAdapter.decodeString(""))
            MessageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.message)
            writer.name(SummaryFragmentAdapter.decodeString(""))
            ContainerFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cta)
    }

}
