/*
 * Describes a GraphQL query with two non-null variables, text and count, whose reply is read into
 * NamedCountQuery.Data by NamedCountQueryAdapter. serializeVariables writes them as two name/value
 * pairs, text first and then count. rootField pairs QueryObjectType with IntQuerySelections.root.
 * The id, name and field names come from ResponseDataAdapter.decryptString, and document() throws.
 * Equality needs both fields to match, and hashCode combines both.
 */
package app.graphql

import app.graphql.adapter.NamedCountQueryAdapter
import app.graphql.model.QueryObjectType
import app.graphql.selections.IntQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.util.StringUtil2

/**
 * Query with non-null String and Int arguments.
 */
class TextIntQuery(
        val text: String,
        val count: Int,
) : Query<NamedCountQuery.Data> {

    override fun id(): String = ResponseDataAdapter.decryptString("")

    override fun name(): String = ResponseDataAdapter.decryptString("")

    override fun document(): String = error(ResponseDataAdapter.decryptString(""))

    override fun adapter(): Adapter<NamedCountQuery.Data> =
            NamedCountQueryAdapter.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, adapters, text)
        // Each variable gets its own name call before its value. Without the second name, count
        // would have no key in the JSON object.
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, adapters, count)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(ResponseDataAdapter.decryptString(""),
                    QueryObjectType.type)
                    .selections(IntQuerySelections.root)
                    .build()

    /**
     * Builds the prefix, text, a second string from decryptString, then count and a closing
     * parenthesis through StringUtil2.appendChar.
     */
    override fun toString(): String = StringUtil2.appendChar(StringBuilder(ResponseDataAdapter.decryptString("")).append(this.text)
            .append(ResponseDataAdapter.decryptString("")), count.toString(),
            ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is TextIntQuery) {
            return false
        }
        val that = other as TextIntQuery?
        return text == that!!.text &&
                count == other.count
    }

    /**
     * Int hashCode is the number itself, so a text hash of 2 and a count of 5 give 2*31+5 = 67;
     * larger values wrap around on Int overflow.
     */
    override fun hashCode(): Int = (text.hashCode() * 31) + count.hashCode()

    companion object

}
