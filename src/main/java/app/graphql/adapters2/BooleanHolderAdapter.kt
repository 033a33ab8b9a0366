/*
 * Converts a ConsentResult to and from a JSON object with a single nullable Boolean field.
 * fromJson scans field names until none match and wraps what it found, while toJson delegates to
 * write, which emits that one name/value pair.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableBooleanAdapter
import app.graphql6.ConsentResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanHolderAdapter : Adapter<ConsentResult> {
    private val selectionNames = listOf(StringValueAdapter2.decryptString(""))

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConsentResult {
        // Stays null when the field is absent or its JSON value is null, so success comes out null
        // rather than the read failing.
        var value: Boolean? = null
        while (true) {
            // Any result other than index 0 ends the loop; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(selectionNames)) {
                0 -> value = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConsentResult(success = value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConsentResult
    ) {
        // The name is written even when success is null, in which case NullableBooleanAdapter
        // writes a JSON null.
        writer.name(StringValueAdapter2.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConsentResult
    ) = BooleanHolderAdapter.write(writer, customScalarAdapters, value)
}
