/*
 * Describes a GraphQL mutation that takes no variables, for Apollo's runtime. Its id, its name and
 * its root field name come from ResponseDataAdapter.decryptString. The root field is built on the
 * Root type with EmptyMutationSelections.__root. Responses are parsed through
 * NullableObjectAdapter2 into a NullableObjectValue.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model.RootObjectType
import app.graphql.selections.EmptyMutationSelections
import app.graphql.adapters2.NullableObjectAdapter2
import app.graphql6.NullableObjectValue

class EmptyMutation : Mutation<NullableObjectValue> {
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
     * Writes nothing, because the mutation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<NullableObjectValue> {
        return NullableObjectAdapter2.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(ResponseDataAdapter.decryptString(""), RootObjectType.Root.type())
            .selections(EmptyMutationSelections.__root)
            .build()
    }
}
