package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class NullableWrapper(
    val result: ResetLanguageResult?,
) : Mutation.Data
