/*
 * Reads and writes ObjectValue, which pairs a required string with a FeedItemFragment parsed from
 * the same JSON object. fromJson first scans for the string, then rewinds so
 * FeedItemFragmentAdapter sees the object's names again. writeStringAndNode mirrors this by
 * writing the string and then the fragment's fields into one object.
 */
package app.graphql.adapters2

import app.graphql.FeedItemFragmentAdapter
import app.graphql6.ObjectValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndNodeAdapter : Adapter<ObjectValue> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ObjectValue {
        var fieldC: String? = null
        do {
            when (reader.selectName(keys)) {
                0 -> fieldC = StringAdapter.fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // Without the string, reading stops with IllegalStateException and the fragment is never
        // parsed.
        val stringValue = fieldC ?: throw IllegalStateException(StringValueAdapter2.decryptString(""))
        // Unlike ConditionalItemAdapter, this adapter reads the fragment after the rewind without
        // checking any condition.
        reader.rewind()
        val feedItemFragment = FeedItemFragmentAdapter.fromJson(reader, adapters)
        return ObjectValue(
            b = stringValue,
            a = feedItemFragment
        )
    }

    fun writeStringAndNode(writer: JsonWriter, adapters: CustomScalarAdapters, value: ObjectValue) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, adapters, value.b)
        // No separate name is written for the fragment, so its fields land in the same object as
        // the string.
        FeedItemFragmentAdapter.write(writer, adapters, value.a)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ObjectValue) {
        writeStringAndNode(writer, adapters, value)
    }
}
