package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads one edge of [FragmentData]: its node, the node's type name and the leaderboard entry fragment.
 */
object ItemEntryAdapter : Adapter<FragmentData.Item> {
    private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData.Item {
        var node: FragmentData.Node? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FragmentData.Item(
            node = node!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData.Item) {
        writer.name(ResponseDataAdapter.decryptString(""))
        NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    object NodeAdapter : Adapter<FragmentData.Node> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData.Node {
            var typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(typename) { ResponseDataAdapter.decryptString("") }
            reader.rewind()
            val leaderboardEntry = ExtraAdapter.fromJson(reader, customScalarAdapters)
            return FragmentData.Node(
                typename = typename,
                leaderboardEntry = leaderboardEntry
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData.Node) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            ExtraAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
        }
    }
}
