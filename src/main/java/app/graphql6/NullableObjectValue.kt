package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class NullableObjectValue(
    val dualFragment: DualFragment?,
) : Mutation.Data
