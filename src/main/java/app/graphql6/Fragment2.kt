package app.graphql6

data class Fragment2(
    val typename: String,
    val leaderboardEntry: LeaderboardEntryData?,
)
