/*
 * Reads MultiConditionalData, an object whose typename decides which of three optional parts are
 * filled. fromJson reads the typename, then handles each part in turn: it rewinds the reader and,
 * if possibleTypes(...).evaluate matches the typename against the operation variables, lets that
 * part's adapter parse the whole object again. Parts that don't match stay null. For example, if
 * only the second check passes, the result is first = null, second set, text = null. toJson writes
 * the typename and then each non-null part in the order first, second, text, all into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql6.MultiConditionalData

object MultiConditionalAdapter : Adapter<MultiConditionalData> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiConditionalData {
        var typename: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // None of the three checks below can run without a typename, so a missing one throws
        // IllegalStateException.
        checkNotNull(typename) { StringValueAdapter2.decryptString("") }

        // Each part's adapter reads from the start of the object, so every check is preceded by
        // its own rewind.
        reader.rewind()
        val first = if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            OptionalWrapperAdapter3.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        // The first part's adapter may have moved the reader, and rewinding puts the second part's
        // adapter back at the object's start; the same holds before text.
        reader.rewind()
        val second = if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            SecondOptionAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        reader.rewind()
        val text = if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            NullableTextAdapter4.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        return MultiConditionalData(
            typename = typename,
            first = first,
            second = second,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MultiConditionalData) {
            writer.name(StringValueAdapter2.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            if (value.first != null) {
                OptionalWrapperAdapter3.toJson(writer, customScalarAdapters, value.first)
            }
            if (value.second != null) {
                SecondOptionAdapter.toJson(writer, customScalarAdapters, value.second)
            }
            if (value.text != null) {
                NullableTextAdapter4.toJson(writer, customScalarAdapters, value.text)
            }
        }
}
