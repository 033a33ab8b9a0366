package app.graphql6

data class OptionalRefHolder(
    val node: LeaderboardNode?,
)
