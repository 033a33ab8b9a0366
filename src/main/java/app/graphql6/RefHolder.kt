package app.graphql6

import com.apollographql.apollo3.api.Query

data class RefHolder(
    val optionalChildNode: OptionalChildNode?,
) : Query.Data
