package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class StatusQueryResult(
    val loginResult: LoginResult?,
) : Mutation.Data
