package app.graphql.model

import com.apollographql.apollo3.api.InterfaceType

/** Schema interface type of the model package. */
class ModelInterface {
    companion object {
        val type: InterfaceType = InterfaceType.Builder(ObfuscatedStringDecoder.decodeString("")).build()
    }
}
