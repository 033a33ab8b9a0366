package com.netflix.games.discovery.models

/** A row of games on a game page; [cursor] names it when more of its games are fetched. */
data class GameSection(
    val cursor: String,
    val title: Header?,
    val displayType: String?,
    val games: List<GraphQLGame>,
    val position: Int,
    val hasMoreGames: Boolean,
    val continuationToken: String?
) {
    data class Header(
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?
    )
}
