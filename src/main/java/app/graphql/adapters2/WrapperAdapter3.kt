/*
 * Reads and writes a response object whose one key holds an optional nested object handled by
 * ItemWithFragmentsAdapter2. obj(true) buffers that nested object so the inner adapter can rewind
 * over its fields. A JSON null or an absent key yields null data.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.HandleAvailabilityData
import app.graphql6.HandleAvailabilityResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter3: Adapter<HandleAvailabilityResponse> {
    @JvmField
    var gate = 9341
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleAvailabilityResponse {
        var data : HandleAvailabilityData? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() returns null for a JSON null before ItemWithFragmentsAdapter2 is
                // reached.
                0 -> data = ItemWithFragmentsAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
            // Filler control flow; not entered while gate keeps its initial value.
            if (gate <= 9340) {
                while (true) {
                    gate += when (gate + 26) {
                        58 -> (gate shr 22) + gate
                        157 -> gate
                        137 -> gate * 79
                        102 -> ((gate shr 107) + gate) shr 69
                        else -> continue
                    }
                }
            }
        }
        // The wrapper is built even when data stayed null.
        return HandleAvailabilityResponse(data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleAvailabilityResponse) {
        // The key is always written, with a null value when handleAvailability is null.
        writer.name(StringValueAdapter2.decryptString(""))
        ItemWithFragmentsAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleAvailability)
    }
}
