package app.graphql6

import com.apollographql.apollo3.api.Query

data class Name(
    val token: String,
) : Query.Data
