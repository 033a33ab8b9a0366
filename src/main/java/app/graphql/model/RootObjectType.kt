package app.graphql.model

import com.apollographql.apollo3.api.ObjectType

/** Schema type of the mutation root. */
class RootObjectType {
    object Root {
        fun type(): ObjectType = RootObjectType.type
    }

    companion object {
        val type: ObjectType = ObjectType.Builder(ObfuscatedStringDecoder.decodeString("")).build()
    }
}
