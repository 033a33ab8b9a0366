/*
 * Reads and writes a MultiFragmentHolder that carries a typename plus up to three fragments, all
 * parsed from the same JSON object. fromJson first scans for the typename and requires it. For
 * each fragment it then rewinds the reader to the object start and parses with that fragment's
 * adapter only if the typename matches its possible types; otherwise it stores null. Reading
 * happens in the order D, E, C, and toJson appends the fields of each non-null fragment in the
 * same order into the object the caller has open.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql6.MultiFragmentHolder

object MultiFragmentAdapter : Adapter<MultiFragmentHolder> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MultiFragmentHolder {
        var typename: String? = null
        // Only index 0 stores the typename; any other selectName result ends the scan.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent typename aborts with IllegalStateException before any fragment is attempted.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // Each fragment is read from the same object again if its type condition matches
        reader.rewind()
        val fragmentD =
            if (
                possibleTypes(StringValueAdapter2.decryptString(
                    "")).evaluate(
                    customScalarAdapters.variables(),
                    typename
                )
            ) {
                NamedObjectWithTagAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

        // Each fragment adapter consumes the object, so every read needs a fresh rewind; dropping
        // one would leave the next adapter at the end of the object.
        reader.rewind()
        val fragmentE = if (
            possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            FragmentEAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        // This rewind serves the third fragment; nothing rewinds after it because no further read
        // follows.
        reader.rewind()

        val fragmentC = if (
            possibleTypes(StringValueAdapter2.decryptString(
                "")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            NamedValueAdapter2.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        // For example, a typename matching only the first and third conditions yields fragmentD
        // and fragmentC set and fragmentE null.
        return MultiFragmentHolder(
            value = typename,
            fragmentD = fragmentD,
            fragmentE = fragmentE,
            fragmentC = fragmentC
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MultiFragmentHolder,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)

        // Each fragment is written independently, so the fields of several fragments can share the
        // one object.
        if (value.fragmentD != null) {
            NamedObjectWithTagAdapter.writeNamedObjectWithTag(
                writer,
                customScalarAdapters,
                value.fragmentD
            )
        }
        if (value.fragmentE != null) {
            FragmentEAdapter.write(writer, customScalarAdapters, value.fragmentE)
        }
        if (value.fragmentC != null) {
            NamedValueAdapter2.toJson(writer, customScalarAdapters, value.fragmentC)
        }
    }
}
