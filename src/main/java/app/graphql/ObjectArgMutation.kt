/*
 * Describes a GraphQL mutation that takes one non-null QuadOptionalInput object and maps the reply
 * to ContextData through ItemListAdapter3. serializeVariables writes the variable name and then
 * the whole object through InputAdapter. rootField pairs RootObjectType with InputSelections.root
 * for response parsing. The id, name and field names come from ResponseDataAdapter.decryptString,
 * and document() throws instead of returning text. Equality and hashing use input alone.
 */
package app.graphql

import app.graphql.adapters2.ItemListAdapter3
import app.graphql6.ContextData
import app.graphql.input.InputAdapter
import app.graphql.types.QuadOptionalInput
import app.graphql.model.RootObjectType
import app.graphql.selections.InputSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Mutation with non-null Object argument.
 */
class ObjectArgMutation(
        val input: QuadOptionalInput,
) : Mutation<ContextData> {

    override fun id(): String = ResponseDataAdapter.decryptString("")

    override fun name(): String = ResponseDataAdapter.decryptString("")

    override fun document(): String = error(ResponseDataAdapter.decryptString(""))

    override fun adapter(): Adapter<ContextData> =
            ItemListAdapter3.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        // The name must be written first, because inside a JSON object every value needs a key
        // before it; InputAdapter then writes the input as a nested object.
        InputAdapter.obj().toJson(writer, adapters, input)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(ResponseDataAdapter.decryptString(""),
                    RootObjectType.type)
                    .selections(InputSelections.root)
                    .build()

    /**
     * The text is the prefix from decryptString, then input's own toString, then a closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(ResponseDataAdapter.decryptString("")).append(this.input)
            .append(')')
            .toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is ObjectArgMutation) {
            return false
        }
        val that = other as ObjectArgMutation?
        return input == that!!.input
    }

    /**
     * Delegates to input's hash so it stays consistent with equals, which compares input alone.
     */
    override fun hashCode(): Int = input.hashCode()

    companion object

}
