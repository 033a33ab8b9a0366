package app.graphql6

import com.apollographql.apollo3.api.Query

data class AggregatedStatQueryData(
    val item: AggregatedStatQueryItem?,
) : Query.Data
