package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class SingleObjectWrapper(
    val multiConditionalData: MultiConditionalData?,
) : Mutation.Data
