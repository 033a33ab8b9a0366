/*
 * Reads and writes a LeaderboardNode, which is a type name plus an optional fragment. fromJson
 * reads the required type name and rewinds the reader. It then parses the fragment through
 * NamedRefAdapter only when that name satisfies the possible-types condition for the current
 * variables. write mirrors this, emitting the fragment's fields only when one is present.
 */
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
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardNode {
        var typename: String? = null
        var fragment: ConditionalFragment4? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing type name throws IllegalStateException here, so no fragment parsing is
        // attempted.
        val typename2 = checkNotNull(typename) { StringValueAdapter2.decryptString("") }
        reader.rewind()
        // When the condition is false, fragment stays null and the rewound fields go unread; a
        // type name outside the possible-types set yields LeaderboardNode(typename, null).
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename2))
            fragment = NamedRefAdapter.fromJson(reader, customScalarAdapters)
        return LeaderboardNode(typename2, fragment)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNode) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null fragment writes nothing beyond the type name, so reading that output back again
        // gives a null fragment.
        val layerStrategy = value.leaderboard
        if (layerStrategy != null) {
            NamedRefAdapter.toJson(writer, customScalarAdapters, layerStrategy)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNode) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
