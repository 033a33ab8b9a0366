package app.graphql

import app.graphql.adapter.TextMutationAdapter
import app.graphql.selections.TextSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.RootObjectType
import text.Joiner

/**
 * Mutation with non-null String argument.
 */
class TextArgMutation(
        val value: String,
) : Mutation<Mutation.Data> {

    override fun id(): String = StringTable.decode("")

    override fun name(): String = StringTable.decode("")

    override fun document(): String = error(StringTable.decode(""))

    override fun adapter(): Adapter<Mutation.Data> =
            TextMutationAdapter.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(StringTable.decode(""))
        StringAdapter.toJson(writer, adapters, value)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(StringTable.decode(""),
                    RootObjectType.type)
                    .selections(TextSelections.root)
                    .build()

    override fun toString(): String = Joiner.finish(StringBuilder(StringTable.decode("")),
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

    override fun hashCode(): Int = value.hashCode()

    companion object

}
