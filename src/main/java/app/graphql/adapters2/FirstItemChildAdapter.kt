/*
 * Reads and writes a FirstItemChild as one string field inside a JSON object that the caller has
 * already opened. fromJson scans names until the object ends, and toJson writes the name and value
 * the same way.
 */
package app.graphql.adapters2

import app.graphql6.FirstItemChild
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FirstItemChildAdapter : Adapter<FirstItemChild> {
    private val RESPONSE_NAMES =
        listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstItemChild {
        // Stays null unless the single response name is seen, and if that name repeats, the last
        // value wins. A missing field makes the !! in the constructor call throw
        // NullPointerException, so the whole parse fails.
        var followups: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> followups = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return FirstItemChild(
            name = followups!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstItemChild) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
