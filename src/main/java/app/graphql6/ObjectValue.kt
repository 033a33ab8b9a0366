package app.graphql6

import app.graphql.FeedItemFragment

data class ObjectValue(
    val b: String,
    val a: FeedItemFragment,
)
