package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.adapters2.NameAdapter
import app.graphql.types.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class StatusQuery2 : Query<Name> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    public override fun adapter(): Adapter<Name> = NameAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = QueryRootType.type
    ).build()

    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = StatusQuery2::class.hashCode()

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
