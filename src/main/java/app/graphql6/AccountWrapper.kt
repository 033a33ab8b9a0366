package app.graphql6

import app.graphql.FeedItemFragment

data class AccountWrapper(
    val typename: String,
    val account: FeedItemFragment,
)
