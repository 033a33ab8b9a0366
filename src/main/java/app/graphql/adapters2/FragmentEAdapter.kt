package app.graphql.adapters2

import app.graphql6.FragmentE
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentEAdapter : Adapter<FragmentE> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentE {
        var playerId: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FragmentE(
            playerId = playerId!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentE) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentE) {
        write(writer, customScalarAdapters, value)
    }
}
