package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import kotlinx.coroutines.flow.StateFlow

/** A view model that feeds the game page of the menu. */
interface GamePageViewModel {
    val gamePageState: StateFlow<GamePageState>

    fun fetchGamePage()

    fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams)

    fun onGameClicked(game: GraphQLGame)

    fun onGameImpression(trackingInfo: GameTrackingInfo)
}
