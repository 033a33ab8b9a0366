/*
 * Describes a GraphQL mutation that sends one non-null String variable and reads the reply into
 * RefData through OptionalRefAdapter2. serializeVariables writes the variable name and then value
 * as a JSON string. rootField pairs RootObjectType with TextSelections.root for response parsing.
 * The id, name and field names come from ResponseDataAdapter.decryptString, and document() throws.
 * Equality and hashing use value alone.
 */
package app.graphql

import app.graphql.adapters2.OptionalRefAdapter2
import app.graphql6.RefData
import app.graphql.selections.TextSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.RootObjectType
import app.util.StringUtil2

/**
 * Mutation with non-null String argument.
 */
class TextArgMutation(
        val value: String,
) : Mutation<RefData> {

    override fun id(): String = ResponseDataAdapter.decryptString("")

    override fun name(): String = ResponseDataAdapter.decryptString("")

    override fun document(): String = error(ResponseDataAdapter.decryptString(""))

    override fun adapter(): Adapter<RefData> =
            OptionalRefAdapter2.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        // Writing the name first is needed because each JSON object value must follow its key.
        StringAdapter.toJson(writer, adapters, value)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(ResponseDataAdapter.decryptString(""),
                    RootObjectType.type)
                    .selections(TextSelections.root)
                    .build()

    /**
     * The prefix from decryptString, value and a closing parenthesis are joined through
     * StringUtil2.appendChar.
     */
    override fun toString(): String = StringUtil2.appendChar(StringBuilder(ResponseDataAdapter.decryptString("")),
            value, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is TextArgMutation) {
            return false
        }
        val that = other as TextArgMutation?
        return value == that!!.value
    }

    /**
     * Consistent with equals, since both look only at value.
     */
    override fun hashCode(): Int = value.hashCode()

    companion object

}
