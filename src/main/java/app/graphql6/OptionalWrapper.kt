package app.graphql6

import com.apollographql.apollo3.api.Query

data class OptionalWrapper(
    val item: ConditionalItem?,
) : Query.Data
