package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.NgpProgressQuery
import app.graphql.adapters2.NestedDataAdapter
import app.graphql.types.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class AccountQuery(
    public val userId: String,
) : Query<NgpProgressQuery> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ObfuscatedStrings.decrypt(""))
        StringAdapter.toJson(writer, customScalarAdapters, userId)
    }

    public override fun adapter(): Adapter<NgpProgressQuery> = NestedDataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = QueryRootType.type
    ).build()

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
