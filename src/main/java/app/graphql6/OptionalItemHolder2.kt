package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class OptionalItemHolder2(
    val item: Item?,
) : Mutation.Data
