package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class ContextData(
    val a: List<ContextEntry>?,
) : Mutation.Data
