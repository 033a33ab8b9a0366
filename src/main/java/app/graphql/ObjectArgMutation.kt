package app.graphql

import app.graphql.adapter.InputMutationAdapter
import app.graphql.input.InputAdapter
import app.graphql.model.QuadFilterInput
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
        val input: QuadFilterInput,
) : Mutation<Mutation.Data> {

    override fun id(): String = StringTable.decode("")

    override fun name(): String = StringTable.decode("")

    override fun document(): String = error(StringTable.decode(""))

    override fun adapter(): Adapter<Mutation.Data> =
            InputMutationAdapter.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(StringTable.decode(""))
        InputAdapter.obj().toJson(writer, adapters, input)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(StringTable.decode(""),
                    RootObjectType.type)
                    .selections(InputSelections.root)
                    .build()

    override fun toString(): String = StringBuilder(StringTable.decode("")).append(this.input)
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

    override fun hashCode(): Int = input.hashCode()

    companion object

}
