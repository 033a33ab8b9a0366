package app.graphql.adapters2

import app.graphql6.ConditionalFragment4
import app.graphql6.LeaderboardNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter2 : Adapter<LeaderboardNode> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardNode {
        var typename: String? = null
        var fragment: ConditionalFragment4? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        val typename2 = checkNotNull(typename) { StringDecoder.decode("") }
        reader.rewind()
        if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), typename2))
            fragment = NamedRefAdapter.fromJson(reader, customScalarAdapters)
        return LeaderboardNode(typename2, fragment)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNode) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val layerStrategy = value.leaderboard
        if (layerStrategy != null) {
            NamedRefAdapter.writeValue(writer, customScalarAdapters, layerStrategy)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNode) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
