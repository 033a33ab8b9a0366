/*
 * Reads and writes a GraphQL object whose typename decides whether an extra fragment is present.
 * fromJson first scans the object for the typename. It then rewinds the reader so
 * NameOptionalAdapter can read the same fields again, but only when the possibleTypes condition
 * holds for that typename; otherwise the fragment is null. toJson writes the typename and lets the
 * fragment adapter append its own fields to the same open object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ConditionalFragment3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalFragmentAdapter3 : Adapter<ConditionalFragment3> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragment3 {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // check throws IllegalStateException when no typename key was seen, and its contract
        // smart-casts typeName to non-null below.
        check(typeName != null) { StringValueAdapter2.decryptString("") }
        // The first pass consumed keys, so the reader must return to the object's start before the
        // fragment adapter reads it.
        reader.rewind()
        val fragment = possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typeName).let { condition ->
            if (condition) NameOptionalAdapter.fromJson(reader, customScalarAdapters) else null
        }
        return ConditionalFragment3(typeName, fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragment3) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        if(value.fragment != null) {
            NameOptionalAdapter.toJson(writer, customScalarAdapters, value.fragment)
        }
    }
}
