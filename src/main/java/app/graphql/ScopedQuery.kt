/*
 * Describes a GraphQL query keyed by a required string, with an optional label, an optional limit
 * and two FiveOptionalInput bounds. Its result is a nullable ThumbnailOption that wraps a
 * PinotCarouselSectionFragment. Apollo writes the variables through serializeVariables and parses
 * the reply into Data through ScopedQueryAdapter. It takes the selection tree from
 * ScopedQuerySelections.__root on the Query type.
 */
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
import app.graphql.types.FiveOptionalInput
import app.graphql.selections.ScopedQuerySelections
import app.graphql.adapters.OptionalInputAdapter
import app.graphql.adapter.ScopedQueryAdapter

data class ScopedQuery(
    val key: String,
    val label: String?,
    val limit: Int?,
    val start: FiveOptionalInput,
    val end: FiveOptionalInput
) : Query<ScopedQuery.Data> {
    companion object {}

    data class Data(
        val thumbnailOption: ThumbnailOption?,
    ) : Query.Data

    data class ThumbnailOption(
        val __typename: String,
        val thumbnail: PinotCarouselSectionFragment?,
    )

    override fun document(): String {
        return throw IllegalStateException(ResponseDataAdapter.decryptString("").toString())
    }

    override fun id(): String {
        return ResponseDataAdapter.decryptString("")
    }

    override fun name(): String {
        return ResponseDataAdapter.decryptString("")
    }

    /**
     * Writes the five variables in constructor order, each as a name and then a value. key uses
     * the non-null StringAdapter, while label and limit use the nullable adapters, so a null is
     * written as a JSON null. start and end go through OptionalInputAdapter wrapped by obj().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, key)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, label)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, limit)
        writer.name(ResponseDataAdapter.decryptString(""))
        OptionalInputAdapter.obj().toJson(writer, customScalarAdapters, start)
        writer.name(ResponseDataAdapter.decryptString(""))
        OptionalInputAdapter.obj().toJson(writer, customScalarAdapters, end)
    }

    override fun adapter(): Adapter<Data> {
        return ScopedQueryAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(ResponseDataAdapter.decryptString(""), QueryObjectType.Query.type())
            .selections(ScopedQuerySelections.__root)
            .build()
    }

    /**
     * Puts a label before each of the five properties, in constructor order, and ends with ')'.
     */
    override fun toString(): String {
        return "${ResponseDataAdapter.decryptString("")}${key}${ResponseDataAdapter.decryptString("")}${label}${ResponseDataAdapter.decryptString("")}${limit}${ResponseDataAdapter.decryptString("")}${start}${ResponseDataAdapter.decryptString("")}${end})"
    }
}
