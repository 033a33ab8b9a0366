/*
 * Converts between JSON and ConditionalFragment2 objects for a polymorphic selection. fromJson
 * first scans only the typename field. It then rewinds the reader and hands the whole object to
 * NamedNodeAdapter when the typename matches the condition's possible types; otherwise the
 * fragment stays null. toJson writes the typename and then lets NamedNodeAdapter append the
 * fragment's fields to the same object.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalFragment2
import app.graphql6.FragmentDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/** Reads the typename first, then rewinds and reads the fragment only when the typename matches. */
object ConditionalFragmentAdapter : Adapter<ConditionalFragment2> {

    /**
     * Single-entry name list, so selectName returning 0 means the typename field and any other
     * result ends the scan.
     */
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragment2 {
        var typename: String? = null
        var fragment: FragmentDetails? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> { typename = StringAdapter.fromJson(reader, customScalarAdapters); continue }
                else -> break
            }
        }
        // The typename is needed both for the type check and for the result, so a missing one
        // fails the read here.
        if (typename == null) throw IllegalStateException(StringValueAdapter2.decryptString(""))
        // Returning to the start of the object lets the fragment adapter see every field,
        // including any that came before the typename.
        reader.rewind()
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            fragment = NamedNodeAdapter.fromJson(reader, customScalarAdapters)
        }
        return ConditionalFragment2(typename, fragment)
    }

    fun writeConditionalFragment(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragment2) {
        writer.name(StringValueAdapter2.decryptString("")); StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields go into the same JSON object as the typename, with no field name
        // of their own; a null fragment writes only the typename.
        if (value.fragment != null) NamedNodeAdapter.writeValue(writer, customScalarAdapters, value.fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragment2) = writeConditionalFragment(writer, customScalarAdapters, value)
}
