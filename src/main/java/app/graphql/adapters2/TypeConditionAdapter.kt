/*
 * Reads a ConditionalNode by taking the typename first. After rewinding, it parses an optional
 * expression with ConditionalNodeAdapter only when the typename is one of twelve possible types.
 * toJson writes the typename and, if the expression is present, lets ConditionalNodeAdapter write
 * its fields into the same object.
 */
package app.graphql.adapters2

import app.graphql6.LeaderboardWrapper
import app.graphql6.ConditionalNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypeConditionAdapter : Adapter<ConditionalNode> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalNode {
        // Collected in one pass in which selectName skips all other fields; the loop ends when the
        // object's end yields -1.
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The typename is mandatory because the type condition below needs it, and its absence
        // throws IllegalStateException.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // Re-read the object from the start to parse the fragment when the typename matches
        reader.rewind()

        var expression: LeaderboardWrapper? = null
        // The condition holds when the typename matches any of the listed names. For any other
        // typename, expression stays null and nothing beyond the typename is read.
        if (
            possibleTypes(
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString(""),
                StringValueAdapter2.decryptString("")
            ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            expression = ConditionalNodeAdapter.fromJson(reader, customScalarAdapters)
        }
        return ConditionalNode(
            typename = typename,
            expression = expression
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalNode) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null expression adds nothing, so the output carries only the typename, matching what
        // fromJson yields for a non-matching type.
        if (value.expression != null) {
            ConditionalNodeAdapter.toJson(writer, customScalarAdapters, value.expression)
        }
    }
}
