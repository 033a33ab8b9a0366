package app.graphql.adapter

import app.graphql.FragmentData
import app.graphql.ItemListAdapter
import app.graphql.NamedCountQuery
import app.graphql.ResponseDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter of [NamedCountQuery]: the leaderboard, its page and the entries fragment.
 */
object NamedCountQueryAdapter : Adapter<NamedCountQuery.Data> {
    private val RESPONSE_NAMES = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedCountQuery.Data {
        var leaderboard: NamedCountQuery.Leaderboard? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> leaderboard = LeaderboardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NamedCountQuery.Data(leaderboard = leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedCountQuery.Data) {
        writer.name(ResponseDataAdapter.decryptString(""))
        LeaderboardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }

    object LeaderboardAdapter : Adapter<NamedCountQuery.Leaderboard> {
        private val RESPONSE_NAMES = listOf(
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedCountQuery.Leaderboard {
            var __typename: String? = null
            var page: NamedCountQuery.Page? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> page = PageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NamedCountQuery.Leaderboard(
                __typename = __typename!!,
                page = page
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedCountQuery.Leaderboard) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name(ResponseDataAdapter.decryptString(""))
            PageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.page)
        }
    }

    object PageAdapter : Adapter<NamedCountQuery.Page> {
        private val RESPONSE_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedCountQuery.Page {
            var entries: NamedCountQuery.Entries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> entries = EntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NamedCountQuery.Page(entries = entries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedCountQuery.Page) {
            writer.name(ResponseDataAdapter.decryptString(""))
            EntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entries)
        }
    }

    object EntriesAdapter : Adapter<NamedCountQuery.Entries> {
        private val RESPONSE_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedCountQuery.Entries {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { ResponseDataAdapter.decryptString("") }
            reader.rewind()
            val leaderboardFields: FragmentData = ItemListAdapter.fromJson(reader, customScalarAdapters)
            return NamedCountQuery.Entries(
                __typename = __typename,
                leaderboardFields = leaderboardFields
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedCountQuery.Entries) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ItemListAdapter.writeTo(writer, customScalarAdapters, value.leaderboardFields)
        }
    }
}
