package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.QueryObjectType
import util.Joiner
import app.graphql.selections.StringQuerySelections
import app.graphql.adapter.StringQueryAdapter

data class StringQuery(val text: String) : Query<Query.Data> {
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
        StringAdapter.toJson(writer, customScalarAdapters, text)
    }

    override fun adapter(): Adapter<Data> {
        return StringQueryAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringTable.decode(""), QueryObjectType.Query.type())
            .selections(StringQuerySelections.__root)
            .build()
    }

    override fun toString(): String {
        return Joiner.join(StringBuilder(StringTable.decode("")), text, ')')
    }
}
