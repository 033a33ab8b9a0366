package app.graphql

import app.graphql.adapters2.ContainerAdapter3
import app.graphql.types.QueryRootType
import app.graphql6.AccountQueryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AccountQuery : Query<AccountQueryData> {
    override fun id(): String = id

    override fun name(): String = name

    override fun document(): String = error(ResponseDataAdapter.decryptString(""))

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<AccountQueryData> = ContainerAdapter3.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = ResponseDataAdapter.decryptString(""),
        type = QueryRootType.type
    ).build()

    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = AccountQuery::class.hashCode()

    companion object {
        val id: String = ResponseDataAdapter.decryptString("")

        val name: String = ResponseDataAdapter.decryptString("")
    }
}
