package app.graphql6

import com.apollographql.apollo3.api.Mutation

data class ContainerWrapper(
    val item: ResponseItem?,
) : Mutation.Data
