/*
 * Reads and writes a SingleStringValue, one required string under a single key, with write
 * emitting just that name and value.
 */
package app.graphql.adapters2

import app.graphql6.SingleStringValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter2 : Adapter<SingleStringValue> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleStringValue {
        var value: String? = null

        // Only index 0 keeps the loop going; if the key repeats, the last value read wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            value = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // value!! throws NullPointerException without a message when the key never appeared,
        // unlike the checkNotNull calls in the other adapters.
        return SingleStringValue(value!!)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleStringValue) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleStringValue) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
