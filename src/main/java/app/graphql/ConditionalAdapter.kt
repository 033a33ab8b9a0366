/*
 * Reads and writes a fragment made of a type name plus two optional parts. fromJson first scans
 * for the type name and throws if it is absent. It then rewinds the reader and lets PrimaryAdapter
 * and SecondaryAdapter each parse the same object, but only when the type name satisfies that
 * part's possibleTypes condition. writeCondition writes the type name and then the fields of
 * whichever parts are non-null into the current object, and toJson delegates to it.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalAdapter : Adapter<ConditionalFragment> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    /**
     * The single expected response name; selectName returns 0 when it matches.
     */
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConditionalFragment {
        var __typename: String? = null
        while (true) {
            // The loop ends at the first name that selectName does not map to index 0.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name fails here with IllegalStateException from check, before either part
        // is read.
        check(__typename != null) { ResponseDataAdapter.decryptString("") }
        // Each part is read only when the type name matches it.
        reader.rewind()
        // possibleTypes builds a condition over type names, and evaluate is given the operation
        // variables and the read type name; a type outside the list leaves primary null.
        val primary = if (possibleTypes(ResponseDataAdapter.decryptString(""))
                .evaluate(customScalarAdapters.variables(), __typename)) {
            PrimaryAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        reader.rewind()
        val secondary = if (possibleTypes(ResponseDataAdapter.decryptString(""))
                .evaluate(customScalarAdapters.variables(), __typename)) {
            SecondaryAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        return ConditionalFragment(
            __typename = __typename, primary = primary,
                secondary = secondary
        )
    }

    public fun writeCondition(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ConditionalFragment
    ) {
        // Writes into an object the caller has already opened; neither this method nor toJson
        // calls beginObject or endObject.
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.primary != null) {
            PrimaryAdapter.writePackageReference(writer, customScalarAdapters, value.primary)
        }
        if (value.secondary != null) {
            SecondaryAdapter.writeFragmentPart(writer, customScalarAdapters, value.secondary)
        }
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: ConditionalFragment
    ): Unit = writeCondition(writer, adapters, value)
}
