package app.graphql

import app.graphql.adapter.ValueQueryAdapter
import app.graphql.model.QueryObjectType
import app.graphql.selections.QuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import text.Joiner

/**
 * Query with non-null String argument.
 */
class StringArgQuery(
        val value: String,
) : Query<Query.Data> {

    override fun id(): String = StringTable.decode("")

    override fun name(): String = StringTable.decode("")

    override fun document(): String = error(StringTable.decode(""))

    override fun adapter(): Adapter<Query.Data> =
            ValueQueryAdapter.obj()

    override fun serializeVariables(writer: JsonWriter,
                                    adapters: CustomScalarAdapters) {
        writer.name(StringTable.decode(""))
        StringAdapter.toJson(writer, adapters, value)
    }

    override fun rootField(): CompiledField =
            CompiledField.Builder(StringTable.decode(""),
                    QueryObjectType.type)
                    .selections(QuerySelections.root)
                    .build()

    override fun toString(): String = Joiner.finish(StringBuilder(StringTable.decode("")),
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

    override fun hashCode(): Int = value.hashCode()

    companion object

}
