/*
 * Builds a Game from JSON. The loop picks up the typename and the id from the first two listed
 * names; then the reader rewinds and MultiFieldRecordAdapter parses the same object into onGame.
 * toJson writes those two fields in list order and then the fragment's fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game

internal object GameAdapter : Adapter<Game> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
        var `__typename`: String? = null
        var gameId: String? = null
        while (true) {
            // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list changes
            // which value lands in which variable.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> gameId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only the typename gets a checked message; a missing id fails later with
        // NullPointerException from !!, after the fragment has already been parsed.
        checkNotNull(`__typename`) {
            StringValueAdapter2.decryptString("")
        }

                // Rewinding lets MultiFieldRecordAdapter read fields that the loop has already
                // consumed.
                reader.rewind()
        val gameDetails = MultiFieldRecordAdapter.fromJson(reader, customScalarAdapters)
        return Game(
            __typename = `__typename`,
            unifiedEntityId = gameId!!,
            onGame = gameDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Game) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)

        MultiFieldRecordAdapter.toJson(writer, customScalarAdapters, value.onGame)
    }
}
