/*
 * Reads and writes ItemData, pairing a required string with a PaFragment taken from the same JSON
 * object. fromJson scans for the string, rewinds, and lets PaFragmentAdapter parse the object
 * again. writeStringAndRef writes the string first and then the fragment's fields, with no nested
 * name.
 */
package app.graphql.adapters2

import app.graphql.PaFragmentAdapter
import app.graphql6.ItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndRefAdapter : Adapter<ItemData> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ItemData {
        var fieldC: String? = null
        do {
            when (reader.selectName(keys)) {
                0 -> fieldC = StringAdapter.fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // A missing string throws IllegalStateException before PaFragmentAdapter is called.
        val stringValue = fieldC ?: throw IllegalStateException(StringValueAdapter2.decryptString(""))
        // The loop above has already moved past the object's names, so rewinding lets
        // PaFragmentAdapter start again from the first name.
        reader.rewind()
        val data = PaFragmentAdapter.fromJson(reader, adapters)
        return ItemData(
            b = stringValue,
            a = data
        )
    }

    fun writeStringAndRef(writer: JsonWriter, adapters: CustomScalarAdapters, value: ItemData) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, adapters, value.b)
        // a is written with no null check, unlike the optional part in ConditionalItemAdapter.
        PaFragmentAdapter.write(writer, adapters, value.a)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ItemData) {
        writeStringAndRef(writer, adapters, value)
    }
}
