/*
 * Converts StatRecordItem to and from one JSON object in which a required string sits beside the
 * fields that EntityDataAdapter handles. The read path and the write path both handle the string
 * first and the payload second.
 */
package app.graphql.adapters2

import app.graphql.EntityDataAdapter
import app.graphql6.StatRecordItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the leading string field, then rewinds and reads the payload from the same object.
 */
object StringAndPayloadAdapter : Adapter<StatRecordItem> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): StatRecordItem {
        var fieldC: String? = null
        do {
            when (reader.selectName(keys)) {
                0 -> fieldC = StringAdapter.fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // error() throws IllegalStateException, so a missing string fails the same way it does in
        // the other adapters here.
        val stringValue = fieldC ?: error(StringValueAdapter2.decryptString(""))
        reader.rewind()
        // The payload is parsed from the whole rewound object, not from a nested value.
        val payload = EntityDataAdapter.fromJson(reader, adapters)
        return StatRecordItem(a = payload, b = stringValue)
    }

    fun writeStringAndPayload(writer: JsonWriter, adapters: CustomScalarAdapters, value: StatRecordItem) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, adapters, value.b)
        // Both parts are written into the object the caller opened, and no nesting key is added
        // for the payload.
        EntityDataAdapter.writeTo(writer, adapters, value.a)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: StatRecordItem) {
        writeStringAndPayload(writer, adapters, value)
    }
}
