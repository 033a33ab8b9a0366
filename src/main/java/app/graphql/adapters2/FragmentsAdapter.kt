/*
 * Parses a polymorphic object into FragmentsData. It first scans for the typename, then reads the
 * same object again once per fragment, passing it to that fragment's adapter only when the
 * typename meets the fragment's type condition. A fragment whose condition fails stays null, so
 * any mix of the four may be set. It depends on a reader that can rewind to the object's start.
 * toJson writes the typename and then lets each non-null fragment adapter add its fields to the
 * same object.
 */
package app.graphql.adapters2

import app.graphql6.ContainerHolder
import app.graphql6.FragmentDataC
import app.graphql6.FragmentDataD
import app.graphql6.FragmentDataE
import app.graphql6.FragmentsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object FragmentsAdapter : Adapter<FragmentsData> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentsData {
        // selectName skips every other field, so only the typename is taken in this pass; the
        // fragments pick up their own fields after each rewind.
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a typename no type condition can be matched, so the parse stops with
        // IllegalStateException.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // Each fragment is parsed from the start of the object when the typename matches
        reader.rewind()
        var fragmentDataA: ContainerHolder? = null
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            fragmentDataA = ContainerAdapter4.fromJson(reader, customScalarAdapters)
        }

        // If the previous fragment adapter ran, it left the reader at the end of the object, so
        // each check must start again from the beginning.
        reader.rewind()
        // fragmentDataB holds a FragmentDataE and goes into the fragmentDataE field of the result.
        var fragmentDataB: FragmentDataE? = null
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            fragmentDataB = StringOptionalAdapter.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()
        var fragmentDataC: FragmentDataC? = null
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            fragmentDataC = ReferenceDataAdapter.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()
        var fragmentDataD: FragmentDataD? = null
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            fragmentDataD = FragmentAdapterW.fromJson(reader, customScalarAdapters)
        }

        return FragmentsData(
            typename = typename,
            containerHolder = fragmentDataA,
            fragmentDataE = fragmentDataB,
            fragmentDataC = fragmentDataC,
            fragmentDataD = fragmentDataD,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentsData) {
        // There is no beginObject or endObject here. The fragments' fields are written into the
        // same object as the typename, mirroring how fromJson read them all from one object.
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.containerHolder != null) {
            ContainerAdapter4.toJson(writer, customScalarAdapters, value.containerHolder)
        }
        if (value.fragmentDataE != null) {
            StringOptionalAdapter.toJson(writer, customScalarAdapters, value.fragmentDataE)
        }
        if (value.fragmentDataC != null) {
            ReferenceDataAdapter.toJson(writer, customScalarAdapters, value.fragmentDataC)
        }
        if (value.fragmentDataD != null) {
            FragmentAdapterW.toJson(writer, customScalarAdapters, value.fragmentDataD)
        }
    }
}
