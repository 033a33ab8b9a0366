package app.graphql6

import app.graphql.FeedItemFragment

data class IdPayload(
    val id: String,
    val accountPayload: FeedItemFragment,
)
