package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GamePage
import com.netflix.games.discovery.models.GameSection

/** The game page of the menu as shown: the page, its sections, and how far their loading is. */
data class GamePageState(
    val page: GamePage? = null,
    val loadingState: LoadingState = LoadingState.INITIAL,
    val gameSectionsStates: List<GameSectionState> = emptyList()
)

/** One section of the game page and the loading of its further games. */
data class GameSectionState(
    val data: GameSection,
    val loadingState: LoadingState
)

/** Asks for the next games of one section of a page. */
data class FetchMoreGamesBySectionParams(
    val pageId: String,
    val gameSectionCursor: String,
    val sectionIndex: Int,
    val continuationToken: String?
)
