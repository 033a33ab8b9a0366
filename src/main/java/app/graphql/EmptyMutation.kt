package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.RootObjectType
import app.graphql.selections.EmptyMutationSelections
import app.graphql.adapter.EmptyMutationAdapter

class EmptyMutation : Mutation<Mutation.Data> {
    companion object

    override fun document(): String {
        return throw IllegalStateException(StringTable.decode("").toString())
    }

    override fun id(): String {
        return StringTable.decode("")
    }

    override fun name(): String {
        return StringTable.decode("")
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> {
        return EmptyMutationAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringTable.decode(""), RootObjectType.Root.type())
            .selections(EmptyMutationSelections.__root)
            .build()
    }
}
