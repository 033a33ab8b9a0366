package app.graphql6

import com.apollographql.apollo3.api.Query

data class HandleAvailabilityResponse(
    val data: HandleAvailabilityData?,
) : Query.Data
