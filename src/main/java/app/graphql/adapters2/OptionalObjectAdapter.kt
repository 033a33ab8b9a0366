/*
 * Converts HandleAvailabilityFields, which holds a single optional object field, to and from JSON.
 * The field's value goes through AlertWrapperAdapter, wrapped first as a buffered object adapter
 * and then as nullable. As a result, both an explicit JSON null and a missing field leave
 * alertContainer null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.AlertContainer
import app.graphql6.HandleAvailabilityFields

object OptionalObjectAdapter : Adapter<HandleAvailabilityFields> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            HandleAvailabilityFields {
        var alertContainer: AlertContainer? = null
        // The loop keeps the last value if the field appears more than once and stops once
        // selectName reports no further match.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> alertContainer =
                    AlertWrapperAdapter.obj(true).nullable()
                        .fromJson(
                            reader,
                            customScalarAdapters
                        )
                else -> break
            }
        }
        return HandleAvailabilityFields(
            alertContainer = alertContainer
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HandleAvailabilityFields,
    ) {
        // The name is always written, and the nullable wrapper writes a JSON null when
        // alertContainer is null.
        writer.name(StringValueAdapter2.decryptString(""))
        AlertWrapperAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.alertContainer)
    }
}
