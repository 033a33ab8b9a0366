/*
 * Maps a three-field JSON object onto MeasureData: a nullable double, an optional object handled
 * by SimpleRefAdapter, and a required object handled by ConditionalAdapter. fromJson collects the
 * fields in whatever order they arrive and builds the result when selectName stops matching.
 * toJson writes the three names back in list order.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalResult
import app.graphql6.MeasureData
import app.graphql6.MeasureOptionalData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MeasureAdapter : Adapter<MeasureData> {
    /**
     * Positions 0, 1 and 2 select the branches in fromJson, and toJson writes the names in this
     * same sequence.
     */
    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeasureData {
        var amount: Double? = null
        var optionalData: MeasureOptionalData? = null
        var conditional: ConditionalResult? = null

        // If the third field never appears, conditional stays null and the !! in the returned
        // MeasureData throws NullPointerException. amount and optionalData may stay null without
        // error.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> optionalData = SimpleRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Unlike the two fields above, this one has no nullable() wrapper.
                2 -> conditional = ConditionalAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> return MeasureData(
                    amount = amount,
                    optionalData = optionalData,
                    conditional = conditional!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeasureData) {
        writer.name(StringValueAdapter2.decryptString(""))
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name(StringValueAdapter2.decryptString(""))
        SimpleRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.optionalData)
        writer.name(StringValueAdapter2.decryptString(""))
        ConditionalAdapter.obj(true).toJson(writer, customScalarAdapters, value.conditional)
    }
}
