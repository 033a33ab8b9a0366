/*
 * Reads and writes an object that may carry two typename-dependent fragments, each filled by its
 * own adapter. fromJson finds the typename first. For each fragment in turn it rewinds the reader
 * and reads that fragment only if its possibleTypes condition holds for the typename. Both
 * fragments, one or neither may be present. toJson writes the typename, then the fields of
 * whichever fragments exist into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.DualFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DualFragmentAdapter : Adapter<DualFragment> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DualFragment {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typeName != null) { StringValueAdapter2.decryptString("") }
        // Rewinding before each fragment is required because every fragment read leaves the reader
        // past the fields it consumed.
        reader.rewind()
        val fragmentB = possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typeName).let { condition ->
            if (condition) PairStringAdapter.fromJson(reader, customScalarAdapters) else null
        }
        // Without this second rewind TwoStringAdapter would start where PairStringAdapter stopped
        // and miss the fields.
        reader.rewind()
        val fragmentA = possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typeName).let { condition ->
            if (condition) TwoStringAdapter.fromJson(reader, customScalarAdapters) else null
        }
        return DualFragment(typeName, fragmentB, fragmentA)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DualFragment) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        // A null fragment writes nothing, so the output has only the typename and the other
        // fragment's fields.
        if(value.fragmentB != null) {
            PairStringAdapter.toJson(writer, customScalarAdapters, value.fragmentB)
        }
        if(value.fragmentA != null) {
            TwoStringAdapter.toJson(writer, customScalarAdapters, value.fragmentA)
        }
    }
}
