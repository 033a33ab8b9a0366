/*
 * Reads and writes ConditionalItem objects. fromJson collects one required string field, rewinds
 * the reader and, only when that string meets a possible-types condition under the request
 * variables, reads the rest of the same object through LabeledNodeAdapter. writeConditionalItem
 * writes the string and then, if present, the nested part into the same object, so both halves
 * share one JSON object.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalItemAdapter : Adapter<ConditionalItem> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ConditionalItem {
        var fieldC: String? = null
        do {
            // selectName gives 0 for the one listed name; any other result ends the loop.
            when (reader.selectName(keys)) {
                0 -> fieldC = StringAdapter.fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // A missing string field fails here with IllegalStateException before any fragment is
        // read.
        val stringValue = fieldC ?: throw IllegalStateException(StringValueAdapter2.decryptString(""))
        // The loop above has already consumed the object's names, so rewinding lets
        // LabeledNodeAdapter read the same object from its start.
        reader.rewind()
        // The fragment is only read when the type condition holds for the read value
        val moreData = if (possibleTypes(StringValueAdapter2.decryptString(""))
                .evaluate(adapters.variables(), stringValue)
        ) {
            LabeledNodeAdapter.fromJson(reader, adapters)
        } else {
            null
        }
        return ConditionalItem(stringValue, moreData)
    }

    fun writeConditionalItem(writer: JsonWriter, adapters: CustomScalarAdapters, value: ConditionalItem) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, adapters, value.b)
        // A null a writes nothing more, so the output holds only the string field.
        if (value.a != null) {
            LabeledNodeAdapter.write(writer, adapters, value.a)
        }
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ConditionalItem) {
        writeConditionalItem(writer, adapters, value)
    }
}
