package app.graphql

import app.graphql.adapter.ListMutationAdapter
import app.graphql.input.ListItemAdapter
import app.graphql.selections.ListSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.model.RootObjectType
import format.ListJoiner

/**
 * Mutation with list argument.
 */
class ListArgMutation(
        items: ArrayList<Any?>,
) : Mutation<Mutation.Data> {

    val items: List<Any?> = items

    override fun id(): String = StringTable.decode("")

    override fun name(): String = StringTable.decode("")

    override fun document(): String = error(StringTable.decode(""))

    override fun adapter(): Adapter<Mutation.Data> =
            ListMutationAdapter.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(StringTable.decode(""))
        ListItemAdapter.obj().list()
                .toJson(writer, adapters, items)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(StringTable.decode(""),
                    RootObjectType.type)
                    .selections(ListSelections.root)
                    .build()

    override fun toString(): String = ListJoiner.finish(StringBuilder(StringTable.decode("")),
            items, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is ListArgMutation) {
            return false
        }
        val that = other as ListArgMutation?
        return items == that!!.items
    }

    override fun hashCode(): Int = items.hashCode()

    companion object

}
