package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class RefData(
    val result: SavePreferredLanguageResult?,
) : Mutation.Data
