/*
 * Converts a FragmentDataC, which carries a __typename and a nullable AlertData, to and from a
 * JSON object. fromJson matches field names against a two-entry list, where index 0 is the type
 * name and index 1 the alert, and write emits the same two fields in that order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.AlertData
import app.graphql6.FragmentDataC
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReferenceDataAdapter : Adapter<FragmentDataC> {
    private val selectionNames = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FragmentDataC {
        var typename: String? = null
        // Left null when the field is absent or holds a JSON null.
        var alert: AlertData? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested alert object goes through AlertRefAdapter with obj(true), which
                // buffers it before parsing, and through nullable() so that a JSON null is
                // accepted.
                1 -> alert = AlertRefAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // typename!! throws NullPointerException when the type name never appeared, unlike the
        // checkNotNull used by the fragment adapters.
        return FragmentDataC(
            typename!!,
            alert
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FragmentDataC
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The alert name is written even for a null alert, producing a JSON null.
        writer.name(StringValueAdapter2.decryptString(""))
        AlertRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FragmentDataC
    ) = ReferenceDataAdapter.write(writer, customScalarAdapters, value)
}
