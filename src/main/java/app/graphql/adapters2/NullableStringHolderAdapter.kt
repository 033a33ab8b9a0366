/*
 * Converts between JSON and FragmentRef, which holds one nullable string. fromJson keeps the last
 * value seen for its single known field. writeNullableStringHolder always writes that field, even
 * when its value is null.
 */
package app.graphql.adapters2

import app.graphql6.FragmentRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringHolderAdapter : Adapter<FragmentRef> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentRef {
        var text: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // NullableStringAdapter accepts JSON null, so text may be null here as well as
                // when the field is absent.
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no presence check: FragmentRef is built with whatever text holds, null
        // included.
        return FragmentRef(text)
    }

    fun writeNullableStringHolder(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRef) {
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRef) =
        writeNullableStringHolder(writer, customScalarAdapters, value)
}
