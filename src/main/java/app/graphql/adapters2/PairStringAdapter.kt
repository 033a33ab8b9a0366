/*
 * Reads and writes FragmentB, which carries two required strings. fromJson fills first and second
 * in whatever order the keys arrive and builds the result once selectName returns something other
 * than 0 or 1. toJson writes both names in list order.
 */
package app.graphql.adapters2

import app.graphql6.FragmentB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairStringAdapter : Adapter<FragmentB> {
    /**
     * Index 0 feeds first and index 1 feeds second, the same order in which toJson writes them.
     */
    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentB {
        var first: String? = null
        var second: String? = null

        // If either key is missing, its variable stays null and the !! in the returned FragmentB
        // throws NullPointerException, so a successful read needs both fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> first = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> second = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return FragmentB(
                    first = first!!,
                    second = second!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentB) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.second)
    }
}
