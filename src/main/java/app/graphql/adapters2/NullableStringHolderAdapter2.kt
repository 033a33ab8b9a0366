/*
 * Converts ErrorInfo, an object with a single optional message string, to and from JSON;
 * writeNullableString, called from toJson, writes that one field.
 */
package app.graphql.adapters2

import app.graphql6.ErrorInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringHolderAdapter2 : Adapter<ErrorInfo> {
    const val CAPACITY = 8

    private val NAMES: List<String> =
        listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ErrorInfo {
        // Stays null both when the field is absent and when it is JSON null, since
        // NullableStringAdapter accepts null; no field is required, so an empty object parses
        // without error.
        var message: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ErrorInfo(message)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorInfo
    ) {
        writeNullableString(writer, customScalarAdapters, value)
    }

    fun writeNullableString(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorInfo
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        // A null message is written as an explicit JSON null rather than left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
