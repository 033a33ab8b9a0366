/*
 * Reads one required string field, then reads the whole object again through ItemListAdapter and
 * combines both into OptionalDetails. toJson writes the field and lets ItemListAdapter add its
 * fields to the same object.
 */
package app.graphql.adapters2

import app.graphql.ItemListAdapter
import app.graphql6.OptionalDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleFragmentAdapter : Adapter<OptionalDetails> {
    private val RESPONSE_NAMES =
        listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalDetails {
        var nodeA: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nodeA = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the object lacks this field, parsing stops here with IllegalStateException before the
        // fragment is read.
        checkNotNull(nodeA) {
            StringValueAdapter2.decryptString("")
        }

        // The fragment is always present, so it is parsed from the start of the object
        reader.rewind()

        // No type check guards this call, so fragmentData is set on every successful parse.
        // ItemListAdapter sees every field of the object, including the one already read above.
        val fragmentDataA = ItemListAdapter.fromJson(reader, customScalarAdapters)

        return OptionalDetails(
            nodeA = nodeA,
            fragmentData = fragmentDataA,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalDetails) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.nodeA)

        ItemListAdapter.toJson(writer, customScalarAdapters, value.fragmentData)
    }
}
