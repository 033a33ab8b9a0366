package app.graphql.model

import com.apollographql.apollo3.api.ObjectType

/** Schema type of the query root. */
class QueryObjectType {
    object Query {
        fun type(): ObjectType = QueryObjectType.type
    }

    companion object {
        val type: ObjectType = ObjectType.Builder(ObfuscatedStringDecoder.decodeString("")).build()
    }
}
