/*
 * Turns an object into a SavePreferredLanguageResult with up to three optional fragment views
 * chosen by its typename, and writes it back. fromJson first collects the typename. It then
 * rewinds to the object's start before each fragment check, so every matching fragment adapter
 * sees all the fields. A fragment whose type condition fails stays null. toJson writes the
 * typename and lets each non-null fragment adapter append its fields to the same open object.
 */
package app.graphql.adapters2

import app.graphql6.FragmentRef
import app.graphql6.FragmentRefA
import app.graphql6.Media2
import app.graphql6.SavePreferredLanguageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object MultiFragmentAdapter2 : Adapter<SavePreferredLanguageResult> {
    private val RESPONSE_NAMES =
        listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SavePreferredLanguageResult {
        // Only the typename is picked out in this pass. selectName skips every other field and
        // returns -1 at the end of the object, which ends the loop.
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No type condition can be evaluated without a typename, so a missing field raises
        // IllegalStateException rather than giving a result with every fragment null.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // Each fragment is parsed from the start of the object when the typename matches
        reader.rewind()

        var successResult: FragmentRefA? = null
        if (
            possibleTypes(
                StringValueAdapter2.decryptString("")
            ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            successResult = IdentifierAdapter.fromJson(reader, customScalarAdapters)
        }
        // The previous adapter, if it ran, left the reader at the end of the object; rewinding
        // puts the next check back at the start.
        reader.rewind()

        var invalidErrorResult: Media2? = null
        if (
            possibleTypes(
                StringValueAdapter2.decryptString("")
            ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            invalidErrorResult = NullableValueAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()

        var errorResult: FragmentRef? = null
        if (
            possibleTypes(
                StringValueAdapter2.decryptString("")
            ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            errorResult = NullableStringHolderAdapter.fromJson(reader, customScalarAdapters)
        }
        // If the typename meets more than one condition, several of these fields can be non-null
        // at the same time.
        return SavePreferredLanguageResult(
            typename = typename,
            successResult = successResult,
            invalidErrorResult = invalidErrorResult,
            errorResult = errorResult
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SavePreferredLanguageResult
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.successResult != null) {
            IdentifierAdapter.toJson(
                writer,
                customScalarAdapters,
                value.successResult
            )
        }
        if (value.invalidErrorResult != null) {
            NullableValueAdapter.toJson(writer, customScalarAdapters, value.invalidErrorResult)
        }
        if (value.errorResult != null) {
            NullableStringHolderAdapter.toJson(writer, customScalarAdapters, value.errorResult)
        }
    }
}
