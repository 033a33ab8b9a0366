package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class SessionQueryData(
    val text: String,
) : Mutation.Data
