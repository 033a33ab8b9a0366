package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.QueryObjectType
import app.graphql.model.ScopeRange
import app.graphql.selections.ScopedQuerySelections
import app.graphql.input.ScopeRangeAdapter
import app.graphql.adapter.ScopedQueryAdapter

data class ScopedQuery(
    val key: String,
    val label: String?,
    val limit: Int?,
    val start: ScopeRange,
    val end: ScopeRange
) : Query<Query.Data> {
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
        StringAdapter.toJson(writer, customScalarAdapters, key)
        writer.name(StringTable.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, label)
        writer.name(StringTable.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, limit)
        writer.name(StringTable.decode(""))
        ScopeRangeAdapter.obj().toJson(writer, customScalarAdapters, start)
        writer.name(StringTable.decode(""))
        ScopeRangeAdapter.obj().toJson(writer, customScalarAdapters, end)
    }

    override fun adapter(): Adapter<Data> {
        return ScopedQueryAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringTable.decode(""), QueryObjectType.Query.type())
            .selections(ScopedQuerySelections.__root)
            .build()
    }

    override fun toString(): String {
        return "${StringTable.decode("")}${key}${StringTable.decode("")}${label}${StringTable.decode("")}${limit}${StringTable.decode("")}${start}${StringTable.decode("")}${end})"
    }
}
