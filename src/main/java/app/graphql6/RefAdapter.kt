package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.adapters2.ObjectWrapperAdapter3
import app.graphql.types.ObjectSchemaType32
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class RefAdapter(
    public val sessionId: String,
    public val deviceId: String?,
) : Mutation<RegisterPushConsentData> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ObfuscatedStrings.decrypt(""))
        StringAdapter.toJson(writer, customScalarAdapters, sessionId)
        writer.name(ObfuscatedStrings.decrypt(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, deviceId)
    }

    public override fun adapter(): Adapter<RegisterPushConsentData> = ObjectWrapperAdapter3.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = ObjectSchemaType32.type
    ).build()

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
