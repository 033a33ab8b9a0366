/*
 * Reads and writes MeasureOptionalData, an object with one required string field stored as text.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.MeasureOptionalData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SimpleRefAdapter : Adapter<MeasureOptionalData> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeasureOptionalData {
        var text: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only the first listed name is used; the loop ends once selectName finds no
                // further listed name.
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing text field throws NullPointerException from the !! below.
        return MeasureOptionalData(
            text = text!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeasureOptionalData) {
        writer.name(StringValueAdapter2.decryptString(""))
        // The value goes through the non-null StringAdapter, so text is never written as JSON
        // null.
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
