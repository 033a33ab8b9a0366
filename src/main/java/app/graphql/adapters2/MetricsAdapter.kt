/*
 * Reads and writes six required integer fields as ItemListData. fromJson assigns each Int by the
 * index selectName returns. toJson writes the values back in the fixed order first to sixth.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.IntAdapter
import app.graphql6.ItemListData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MetricsAdapter : Adapter<ItemListData> {
    /**
     * Position matters: index 0 fills first and index 5 fills sixth. toJson decodes its key names
     * separately, so reordering here must be repeated there.
     */
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemListData {
        var first: Int? = null
        var second: Int? = null
        var third: Int? = null
        var fourth: Int? = null
        var fifth: Int? = null
        var sixth: Int? = null

        // A key seen twice keeps its last value; the loop ends at the first result outside 0 to 5.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> first = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> second = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> third = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> fourth = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> fifth = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> sixth = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException if its key never appeared; an object carrying only
        // the first five keys fails on sixth.
        return ItemListData(first!!, second!!, third!!, fourth!!, fifth!!, sixth!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemListData) {
        writer.name(StringValueAdapter2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(StringValueAdapter2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.second)
        writer.name(StringValueAdapter2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.third)
        writer.name(StringValueAdapter2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.fourth)
        writer.name(StringValueAdapter2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.fifth)
        writer.name(StringValueAdapter2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.sixth)
    }
}
