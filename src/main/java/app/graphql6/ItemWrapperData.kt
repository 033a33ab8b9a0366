package app.graphql6

import com.apollographql.apollo3.api.Query

data class ItemWrapperData(
    val leaderboard: LeaderboardData?,
) : Query.Data
