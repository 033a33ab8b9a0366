/*
 * Converts a PairData2, made of a required first string and a nullable second string, by matching
 * two response names while reading and writing both in the same order.
 */
package app.graphql.adapters2

import app.graphql6.PairData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter : Adapter<PairData2> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairData2 {
        var first: String? = null
        var second: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // first uses the non-null string adapter and second the nullable one, matching
                // which field PairData2 requires.
                0 -> first = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> second = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // first!! throws NullPointerException when the first name was absent, while a missing
        // second simply stays null.
        return PairData2(
            first = first!!,
            second = second
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PairData2,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.first)

        writer.name(StringValueAdapter2.decryptString(""))
        // NullableStringAdapter writes JSON null when second is null, so both names appear in
        // every output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.second)
    }
}
