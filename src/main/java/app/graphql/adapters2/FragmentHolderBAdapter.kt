/*
 * Maps a ContainerItemData to and from JSON, taking its typename from one field and its optional
 * fragment from the same object. fromJson first scans the whole object for the typename and
 * requires it. It then rewinds the reader and hands the object to NamedPairAdapter only if the
 * typename passes the type condition. toJson emits the typename followed by the fragment's fields
 * with no object boundary of its own, so the caller must have the object open.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql6.ContainerItemData

object FragmentHolderBAdapter : Adapter<ContainerItemData> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ContainerItemData {
        var typename: String? = null
        // Loops until selectName returns anything but 0; if the field repeats, the last value read
        // wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // Read the fragment from the same object again if its type condition matches
        reader.rewind()
        // The rewind above returns the reader to the object start, because the typename loop has
        // already passed over every field.
        val namedPair = if (
            possibleTypes(StringValueAdapter2.decryptString(
                "")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            NamedPairAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        // The typename is stored in the field named value, and the fragment is null whenever the
        // condition failed.
        return ContainerItemData(
            value = typename,
            fragment = namedPair
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContainerItemData,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)

        if (value.fragment != null) {
            NamedPairAdapter.writeNamedPair(writer, customScalarAdapters, value.fragment)
        }
    }
}
