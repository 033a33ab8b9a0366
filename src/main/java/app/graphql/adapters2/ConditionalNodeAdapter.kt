/*
 * Reads a LeaderboardWrapper whose leaderboard part depends on the runtime type. After collecting
 * __typename and rewinding, it parses ConditionalNodeRef only when the typename meets the
 * possibleTypes condition and otherwise leaves it null. Writing mirrors this: it emits the
 * typename and adds the leaderboard fields only when they are present.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ConditionalNodeRef
import app.graphql6.LeaderboardWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter : Adapter<LeaderboardWrapper> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardWrapper {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException, and the conditional part is never
        // tried.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

                reader.rewind()
        var leaderboard: ConditionalNodeRef? = null
        // evaluate tests the typename against the listed possible types, with the operation
        // variables supplied for any conditions; a type that does not match gives leaderboard =
        // null.
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            leaderboard = ConditionalNodeRefAdapter.fromJson(reader, customScalarAdapters)
        }
        return LeaderboardWrapper(
            __typename = typename,
            leaderboard = leaderboard,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardWrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // When leaderboard is null nothing more is written, so the object then holds only the
        // typename.
        value.leaderboard?.let {
            ConditionalNodeRefAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
