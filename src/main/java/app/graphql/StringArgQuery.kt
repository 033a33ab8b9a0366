/*
 * Describes a GraphQL query, not a mutation, that sends one non-null String variable and reads the
 * reply into HandleAvailabilityResponse through WrapperAdapter3. serializeVariables writes the
 * variable name and then value as a JSON string. rootField builds on QueryObjectType with
 * QuerySelections.root. The id, name and field names come from ResponseDataAdapter.decryptString,
 * and document() throws. Equality and hashing rest on value alone.
 */
package app.graphql

import app.graphql.adapters2.WrapperAdapter3
import app.graphql6.HandleAvailabilityResponse
import app.graphql.model.QueryObjectType
import app.graphql.selections.QuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.util.StringUtil2

/**
 * Query with non-null String argument.
 */
class StringArgQuery(
        val value: String,
) : Query<HandleAvailabilityResponse> {

    override fun id(): String = ResponseDataAdapter.decryptString("")

    override fun name(): String = ResponseDataAdapter.decryptString("")

    override fun document(): String = error(ResponseDataAdapter.decryptString(""))

    override fun adapter(): Adapter<HandleAvailabilityResponse> =
            WrapperAdapter3.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        // The value follows the name immediately, so the JSON has one key/value pair for this
        // variable.
        StringAdapter.toJson(writer, adapters, value)
    }

    /**
     * Unlike the mutation classes, the root field is built on QueryObjectType, to match this class
     * implementing Query.
     */
    override fun rootField(): CompiledField =
            CompiledField.Builder(ResponseDataAdapter.decryptString(""),
                    QueryObjectType.type)
                    .selections(QuerySelections.root)
                    .build()

    /**
     * Joins the prefix from decryptString, value and a closing parenthesis through
     * StringUtil2.appendChar.
     */
    override fun toString(): String = StringUtil2.appendChar(StringBuilder(ResponseDataAdapter.decryptString("")),
            value, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is StringArgQuery) {
            return false
        }
        val that = other as StringArgQuery?
        return value == that!!.value
    }

    /**
     * Equal value strings give equal hashes, matching the equals check.
     */
    override fun hashCode(): Int = value.hashCode()

    companion object

}
