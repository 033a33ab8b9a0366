package app.graphql6

import com.apollographql.apollo3.api.Query

data class AfterEntriesData(
    val conditionalRef: ConditionalRef?,
) : Query.Data
