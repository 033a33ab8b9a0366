package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.adapters2.SingleObjectWrapperAdapter
import app.graphql.types.ObjectSchemaType32
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class ObjAdapter(
    public val hostUrl: String,
    public val platform: String?,
) : Mutation<SingleObjectWrapper> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ObfuscatedStrings.decrypt(""))
        StringAdapter.toJson(writer, customScalarAdapters, hostUrl)
        writer.name(ObfuscatedStrings.decrypt(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, platform)
    }

    public override fun adapter(): Adapter<SingleObjectWrapper> = SingleObjectWrapperAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = ObjectSchemaType32.type
    ).build()

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
