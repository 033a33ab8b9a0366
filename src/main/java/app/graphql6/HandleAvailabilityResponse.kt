package app.graphql6

import com.apollographql.apollo3.api.Query

data class HandleAvailabilityResponse(
    val handleAvailability: HandleAvailabilityData?,
) : Query.Data
