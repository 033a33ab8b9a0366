package app.graphql6

import com.apollographql.apollo3.api.Query

data class AccountResponse(
    val progress: NgpProgress?,
) : Query.Data
