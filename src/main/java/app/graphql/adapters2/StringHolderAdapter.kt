/*
 * Converts an ObjValue to and from a JSON object holding one required string field; fromJson reads
 * it with StringAdapter, and write emits the same field.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ObjValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringHolderAdapter : Adapter<ObjValue> {
    private val selectionNames = listOf(StringValueAdapter2.decryptString(""))

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObjValue {
        // If the key repeats, the last occurrence wins.
        var value: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is absent, value!! throws NullPointerException, so a missing string fails
        // the whole read.
        return ObjValue(value!!)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjValue
    ) {
        // Only the name/value pair is written; beginObject and endObject are left to the caller,
        // as in the other adapters here.
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjValue
    ) = StringHolderAdapter.write(writer, customScalarAdapters, value)
}
