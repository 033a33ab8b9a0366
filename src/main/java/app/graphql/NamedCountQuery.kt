package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.QueryObjectType
import format.IntJoiner
import app.graphql.selections.NamedCountQuerySelections
import app.graphql.adapter.NamedCountQueryAdapter

data class NamedCountQuery(val name: String, val count: Int) : Query<Query.Data> {
    companion object

    override fun document(): String {
        return throw IllegalStateException(StringTable.decode("").toString())
    }

    override fun id(): String {
        return StringTable.decode("")
    }

    override fun name(): String {
        return StringTable.decode("")
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(StringTable.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name(StringTable.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, count)
    }

    override fun adapter(): Adapter<Data> {
        return NamedCountQueryAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringTable.decode(""), QueryObjectType.Query.type())
            .selections(NamedCountQuerySelections.__root)
            .build()
    }

    override fun toString(): String {
        return IntJoiner.join(
            StringBuilder(StringTable.decode("")).append(name).append(StringTable.decode("")),
            count,
            ')'
        )
    }
}
