/*
 * Converts between JSON and NullableHolder, which wraps one optional DefaultGamesSdkPageItem. Both
 * directions pass the value through ConditionalSelectionAdapter, buffered and wrapped so that it
 * accepts null.
 */
package app.graphql.adapters2

import app.graphql6.DefaultGamesSdkPageItem
import app.graphql6.NullableHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableHolderAdapter : Adapter<NullableHolder> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableHolder {
        var item: DefaultGamesSdkPageItem? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // A JSON null or a missing field both leave item null, and neither raises an
                // error.
                0 -> item = ConditionalSelectionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing is checked with !! here, so NullableHolder can be built with a null item.
        return NullableHolder(item)
    }

    fun writeNullableHolder(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableHolder) {
        writer.name(StringValueAdapter2.decryptString(""))
        // A null item is written as an explicit JSON null under the field name.
        ConditionalSelectionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableHolder) =
        writeNullableHolder(writer, customScalarAdapters, value)
}
