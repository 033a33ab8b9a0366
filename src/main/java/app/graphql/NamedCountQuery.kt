/*
 * Models a GraphQL query with two required variables, a string name and an int count. Its result
 * takes the nested shape Data, then Leaderboard, then Page, then Entries, which ends in a
 * FragmentData. Apollo calls serializeVariables to write the two variables and adapter to parse
 * the response into Data through NamedCountQueryAdapter. It calls rootField to get the selection
 * tree from NamedCountQuerySelections.__root on the Query type.
 */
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
import app.util.StringUtil2
import app.graphql.selections.NamedCountQuerySelections
import app.graphql.adapter.NamedCountQueryAdapter

data class NamedCountQuery(val name: String, val count: Int) : Query<NamedCountQuery.Data> {
    companion object {}

    data class Data(
        val leaderboard: Leaderboard?,
    ) : Query.Data

    data class Leaderboard(
        val __typename: String,
        val page: Page?,
    )

    data class Page(
        val entries: Entries?,
    )

    data class Entries(
        val __typename: String,
        val leaderboardFields: FragmentData,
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
     * Writes each variable as a name followed by its value, name first and count second.
     * StringAdapter and IntAdapter are the non-null adapters, which match the non-null properties.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, count)
    }

    override fun adapter(): Adapter<Data> {
        return NamedCountQueryAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(ResponseDataAdapter.decryptString(""), QueryObjectType.Query.type())
            .selections(NamedCountQuerySelections.__root)
            .build()
    }

    /**
     * Builds the text as a prefix, then name, then a separator. StringUtil2.appendChar is then
     * given count and the closing ')' to finish the string.
     */
    override fun toString(): String {
        return StringUtil2.appendChar(
            StringBuilder(ResponseDataAdapter.decryptString("")).append(name).append(ResponseDataAdapter.decryptString("")),
            count.toString(),
            ')'
        )
    }
}
