/*
 * Converts a NamedItem: the __typename of a JSON object plus an optional itemFragment parsed by
 * ResponseDataAdapter. Reading takes two passes over the same object: the loop collects the type
 * name, then reader.rewind() lets ResponseDataAdapter start again from the first field, but only
 * if possibleTypes accepts that type name. Writing reverses this, emitting __typename and then
 * merging in the fragment's fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ResponseDataAdapter
import app.graphql6.NamedItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedItemAdapter : Adapter<NamedItem> {
    private val selectionNames = listOf(StringValueAdapter2.decryptString(""))

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NamedItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The type name is checked first, so a missing one fails with IllegalStateException before
        // any fragment is attempted.
        return NamedItem(
            checkNotNull(typename) { StringValueAdapter2.decryptString("") },
            run {
                reader.rewind()
                // Evaluated with the request variables from customScalarAdapters and the type
                // name; a false result leaves itemFragment null.
                if (possibleTypes(
                            StringValueAdapter2.decryptString(
                                ""
                            )
                        ).evaluate(customScalarAdapters.variables(), typename)
                ) ResponseDataAdapter.fromJson(reader, customScalarAdapters)
                else null
            }
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedItem
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written with no name of their own, so they share one JSON
        // object with __typename; when it is null only the type name is written.
        if (value.itemFragment != null) {
            ResponseDataAdapter.toJson(writer, customScalarAdapters, value.itemFragment!!)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedItem
    ) = NamedItemAdapter.write(writer, customScalarAdapters, value)
}
