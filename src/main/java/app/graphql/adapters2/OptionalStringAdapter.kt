/*
 * Serializes OptionalStringData, an object with a single nullable string, using Apollo's
 * NullableStringAdapter for the value.
 */
package app.graphql.adapters2

import app.graphql6.OptionalStringData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalStringAdapter : Adapter<OptionalStringData> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalStringData {
        var text: String? = null

        // The loop runs until selectName stops returning 0. If the field is absent, text stays
        // null and OptionalStringData(null) comes back without error.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OptionalStringData(text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalStringData) {
        writer.name(StringValueAdapter2.decryptString(""))
        // A null text is written as a JSON null after the name, not left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
