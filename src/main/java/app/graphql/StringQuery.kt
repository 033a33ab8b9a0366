/*
 * Describes a GraphQL query with a single required string variable, whose response WrapperAdapter5
 * parses into WrapperData. Apollo calls serializeVariables to write text, adapter to parse
 * replies, and rootField to get the selection tree from StringQuerySelections.__root on the Query
 * type.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.QueryObjectType
import app.util.StringUtil2
import app.graphql.selections.StringQuerySelections
import app.graphql.adapters2.WrapperAdapter5
import app.graphql6.WrapperData

data class StringQuery(val text: String) : Query<WrapperData> {
    companion object {}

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
     * Writes one name and value pair. text is non-null, so the non-null StringAdapter fits.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, text)
    }

    override fun adapter(): Adapter<WrapperData> {
        return WrapperAdapter5.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(ResponseDataAdapter.decryptString(""), QueryObjectType.Query.type())
            .selections(StringQuerySelections.__root)
            .build()
    }

    /**
     * Starts from a prefix, then hands text and the closing ')' to StringUtil2.appendChar to
     * finish the string.
     */
    override fun toString(): String {
        return StringUtil2.appendChar(StringBuilder(ResponseDataAdapter.decryptString("")), text, ')')
    }
}
