package app.graphql6

import com.apollographql.apollo3.api.Query

data class OptionalItemHolder(
    val fragment: ConditionalFragment3?,
) : Query.Data
