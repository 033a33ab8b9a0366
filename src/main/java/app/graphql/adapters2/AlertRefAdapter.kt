/*
 * Converts an AlertData to and from a JSON object. fromJson first scans the object for the
 * typename field and requires it. It then rewinds the reader so AlertFieldsAdapter can read the
 * same object again for the fragment fields. toJson writes the typename under its key and lets
 * AlertFieldsAdapter append the fragment fields to the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter
import app.graphql6.AlertData

/**
 * Alert reference adapter: typename plus the alert fragment fields.
 */
object AlertRefAdapter : Adapter<AlertData> {
    /**
     * With one key in the list, selectName gives 0 only for the typename key, and any other result
     * ends the loop below.
     */
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData {
        var typename: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException here, so an AlertData is never built
        // without a type.
        checkNotNull(typename) { StringValueAdapter2.decryptString("") }

        // The loop above has already used up fields of this object, and without the rewind
        // AlertFieldsAdapter would start partway through it.
        reader.rewind()
        val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        return AlertData(
            typename = typename,
            alertFields = alertFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertData) {
            writer.name(StringValueAdapter2.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
}
