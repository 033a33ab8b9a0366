package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.adapters2.NullableObjAdapter
import app.graphql.types.ObjectSchemaType32
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class StatusQuery(
    public val token: String,
) : Mutation<OptionalEntry> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ObfuscatedStrings.decrypt(""))
        StringAdapter.toJson(writer, customScalarAdapters, token)
    }

    public override fun adapter(): Adapter<OptionalEntry> = NullableObjAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = ObjectSchemaType32.type
    ).build()

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
