package app.graphql6

data class ConditionalNode(
    val typename: String,
    val expression: LeaderboardWrapper?,
)
