package app.graphql6

import com.apollographql.apollo3.api.Query

data class AccountQueryData(
    val account: AccountWrapper?,
) : Query.Data
