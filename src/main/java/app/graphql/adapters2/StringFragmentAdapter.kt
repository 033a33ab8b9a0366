/*
 * Reads and writes a StringFragmentHolder made of a typename and one fragment parsed from the same
 * JSON object. Unlike the conditional adapters, fromJson hands the rewound object to
 * EmbeddedFragmentAdapter with no type check, so the fragment is read for every typename. toJson
 * writes the typename and then the fragment's fields unconditionally.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.EmbeddedFragmentAdapter
import app.graphql6.StringFragmentHolder

object StringFragmentAdapter : Adapter<StringFragmentHolder> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            StringFragmentHolder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename fails here, before the fragment is read.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // The fragment is always read from the same object again
        reader.rewind()
        // This read needs the rewind above, since the typename scan has already passed over the
        // object's fields.
        val fragment =
            EmbeddedFragmentAdapter.fromJson(reader, customScalarAdapters)
        return StringFragmentHolder(
            value = typename,
            fragment = fragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringFragmentHolder,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        // The fragment's fields follow the typename in the caller's open object, and no object
        // boundary is written here.
        EmbeddedFragmentAdapter.write(writer, customScalarAdapters, value.fragment)
    }
}
