/*
 * Describes one GraphQL mutation whose only variable is a list of NamedCountedValue items, with
 * the reply read into ResultList by ResultListAdapter. serializeVariables writes that list under a
 * single variable name. rootField pairs RootObjectType with ListSelections so the parser knows
 * which fields to expect. The id, name, variable name and field name all come from
 * ResponseDataAdapter.decryptString, and document() throws instead of returning text. Equality and
 * hashing depend only on items.
 */
package app.graphql

import app.graphql.adapters2.ResultListAdapter
import app.graphql.types.NamedCountedValue
import app.graphql6.ResultList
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
import app.util.StringUtil2

/**
 * Mutation with list argument.
 */
class ListArgMutation(
        items: List<NamedCountedValue>,
) : Mutation<ResultList> {

    val items: List<NamedCountedValue> = items

    override fun id(): String = ResponseDataAdapter.decryptString("")

    override fun name(): String = ResponseDataAdapter.decryptString("")

    /**
     * Kotlin's error() throws IllegalStateException here, so any caller asking for the document
     * text gets an exception instead of a string.
     */
    override fun document(): String = error(ResponseDataAdapter.decryptString(""))

    override fun adapter(): Adapter<ResultList> =
            ResultListAdapter.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        // list() wraps the per-item adapter, so the items are written in order as one JSON array
        // directly after the name above.
        ListItemAdapter.obj().list()
                .toJson(writer, adapters, items)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(ResponseDataAdapter.decryptString(""),
                    RootObjectType.type)
                    .selections(ListSelections.listSelections)
                    .build()

    /**
     * The prefix from decryptString is followed by the list's own toString text and a closing
     * parenthesis, all joined through StringUtil2.appendChar.
     */
    override fun toString(): String = StringUtil2.appendChar(StringBuilder(ResponseDataAdapter.decryptString("")),
            items.toString(), ')')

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

    /**
     * Uses the list's hash, so two instances holding equal lists, which equals treats as equal,
     * also share a hash code.
     */
    override fun hashCode(): Int = items.hashCode()

    companion object

}
