/*
 * Reads and writes ConditionalFragmentData, whose fragment part is present only for some
 * typenames. fromJson reads the typename, rewinds, and asks possibleTypes(...).evaluate whether
 * that typename meets the condition. Only on a match does ItemListAdapter parse the same object
 * into the fragment; otherwise fragment is null. toJson writes the typename and appends
 * ItemListAdapter output only when a fragment exists, so a null fragment leaves just the typename
 * in the object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.ItemListAdapter
import app.graphql6.ConditionalFragmentData

object ConditionalFragmentAdapter4 : Adapter<ConditionalFragmentData> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragmentData {
        var typename: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The typename is needed both for the result and for the type check below, so a missing
        // one fails here with IllegalStateException.
        checkNotNull(typename) { StringValueAdapter2.decryptString("") }

        reader.rewind()
        // The check combines the operation's variables from customScalarAdapters with the typename
        // read above.
        val fragment = if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            ItemListAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        return ConditionalFragmentData(
            typename = typename,
            fragment = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragmentData) {
            writer.name(StringValueAdapter2.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            if (value.fragment != null) {
                ItemListAdapter.toJson(writer, customScalarAdapters, value.fragment)
            }
        }
}
