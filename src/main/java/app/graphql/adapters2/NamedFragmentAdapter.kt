/*
 * Reads and writes a NameHolder2: an object's __typename plus an optional fragment decoded by
 * ItemListAdapter. fromJson first scans for the type name, then rewinds the reader and, if that
 * name passes a possibleTypes check, lets ItemListAdapter read the same object from its start.
 * write emits the type name and then, when present, the fragment's own fields into the same
 * object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ItemListAdapter
import app.graphql6.NameHolder2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedFragmentAdapter : Adapter<NameHolder2> {
    private val selectionNames =
        listOf(StringValueAdapter2.decryptString(""))

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NameHolder2 {
        // Must be found before the loop ends; if it is missing, checkNotNull throws
        // IllegalStateException.
        var typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NameHolder2(
            checkNotNull(typename) { StringValueAdapter2.decryptString("") },
            run {
                // Goes back to the beginning of the current object so the fragment adapter sees
                // every field, including those the loop skipped.
                reader.rewind()
                // When the type name is not among the possible types, itemList is null rather than
                // a partly read fragment.
                if (possibleTypes(
                            StringValueAdapter2.decryptString(
                                ""
                            )
                        ).evaluate(customScalarAdapters.variables(), typename)
                ) ItemListAdapter.fromJson(reader, customScalarAdapters)
                else null
            }
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameHolder2
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written for the fragment; ItemListAdapter.writeTo adds its fields beside
        // __typename.
        if (value.itemList != null) {
            ItemListAdapter.writeTo(writer, customScalarAdapters, value.itemList!!)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameHolder2
    ) = NamedFragmentAdapter.write(writer, customScalarAdapters, value)
}
