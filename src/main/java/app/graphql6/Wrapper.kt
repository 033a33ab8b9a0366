package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class Wrapper(
    val wrappedValue: ItemWithFragments,
) : Mutation.Data
