package app.graphql6

import app.graphql.adapters2.SingleItemAdapter2
import app.graphql.types.ObjectSchemaType32
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class PlaybackQuery(
    public val userId: String,
    public val profileId: String?,
    public val language: String,
    public val checksum: String,
) : Mutation<PlaybackResponse> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(StringDecoder.decode(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, userId)
        writer.name(StringDecoder.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, profileId)
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, language)
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, checksum)
    }

    public override fun adapter(): Adapter<PlaybackResponse> = SingleItemAdapter2.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = StringDecoder.decode(""),
        type = ObjectSchemaType32.type
    ).build()

    public companion object {
        public val id: String = StringDecoder.decode("")

        public val name: String = StringDecoder.decode("")
    }
}
