/*
 * Reads and writes ItemWrapperData, a wrapper around one nullable LeaderboardData whose contents
 * FragmentHolderAdapter handles through obj(true). The adapter works only on fields inside an
 * object its caller has begun.
 */
package app.graphql.adapters2

import app.graphql6.ItemWrapperData
import app.graphql6.LeaderboardData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemWrapperAdapter2 : Adapter<ItemWrapperData> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapperData {
        var leaderboard: LeaderboardData? = null

        // selectName gives 0 for the one listed name and ends the loop on anything else, so empty
        // input yields ItemWrapperData(null) instead of failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> leaderboard = FragmentHolderAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ItemWrapperData(leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapperData) {
        writer.name(StringValueAdapter2.decryptString(""))
        // Because of the nullable() wrapper, a null leaderboard is written as an explicit JSON
        // null after the name.
        FragmentHolderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
}
