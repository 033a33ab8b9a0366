package app.graphql.adapters2

import app.graphql6.ItemListData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MetricsAdapter : Adapter<ItemListData> {
    private val FIELD_NAMES = listOf(decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemListData {
        var first: Int? = null
        var second: Int? = null
        var third: Int? = null
        var fourth: Int? = null
        var fifth: Int? = null
        var sixth: Int? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> first = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> second = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> third = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> fourth = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> fifth = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> sixth = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ItemListData(first!!, second!!, third!!, fourth!!, fifth!!, sixth!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemListData) {
        writer.name(decryptString(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(decryptString(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.second)
        writer.name(decryptString(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.third)
        writer.name(decryptString(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.fourth)
        writer.name(decryptString(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.fifth)
        writer.name(decryptString(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.sixth)
    }
}
