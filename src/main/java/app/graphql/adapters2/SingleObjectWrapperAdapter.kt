/*
 * Wraps a single optional nested object as SingleObjectWrapper, parsing and writing it through
 * MultiConditionalAdapter inside a buffered, nullable object adapter.
 */
package app.graphql.adapters2

import app.graphql6.MultiConditionalData
import app.graphql6.SingleObjectWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleObjectWrapperAdapter : Adapter<SingleObjectWrapper> {
    const val CAPACITY: Int = 8

    private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleObjectWrapper {
        var multiConditionalData: MultiConditionalData? = null
        // Loops while the next listed field is the only name in NAMES; selectName returns -1 at
        // the end of the object, so an absent field leaves multiConditionalData null and a
        // repeated one keeps the last value.
        while (reader.selectName(NAMES) == 0) {
            multiConditionalData = MultiConditionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        return SingleObjectWrapper(multiConditionalData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleObjectWrapper) {
        writeSingleObject(writer, customScalarAdapters, value)
    }

    fun writeSingleObject(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleObjectWrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        // The key is always written, and a null value becomes JSON null.
        MultiConditionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.multiConditionalData)
    }
}
