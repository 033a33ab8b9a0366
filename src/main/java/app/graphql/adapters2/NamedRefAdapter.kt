/*
 * Converts an object with a required string and an optional nested labeled object into
 * ConditionalFragment4. The nested part is read by LabeledAdapter inside a buffered object
 * wrapper.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ConditionalFragment4
import app.graphql6.LabeledData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedRefAdapter: Adapter<ConditionalFragment4> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragment4 {
        var text: String? = null
        var labeled: LabeledData? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() maps a JSON null to null; a missing key leaves labeled null as well.
                1 -> labeled = LabeledAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // text!! throws NullPointerException when the first key never appeared.
        return ConditionalFragment4(text!!, labeled)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragment4) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        // The second key is written even when labeled is null, carrying a JSON null.
        writer.name(StringValueAdapter2.decryptString(""))
        LabeledAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.labeled)
    }
}
