package com.netflix.games.discovery.models

import app.graphql.GameFragment

/** A game of a game page: the game as the backend sends it, its artwork, variant and where it is shown. */
data class GraphQLGame(
    val game: GameFragment,
    val imageUrl: String?,
    val variant: String?,
    val trackingInfo: GameTrackingInfo
) {
    val gameId: Int
        get() = game.gameId

    val unifiedEntityId: String
        get() = game.unifiedEntityId

    val obfuscatedId: String?
        get() = game.obfuscatedId

    val title: String
        get() = game.title

    val appInfo: GameFragment.AppInfo?
        get() = game.appInfo

    val deeplinkInfo: GameFragment.DeeplinkInfo?
        get() = game.deeplinkInfo
}
