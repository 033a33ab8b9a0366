package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import platform.PlatformAgentInfo

/**
 * Holds the game details page of one game: [fetchGame] loads it with the query client the start agent set up,
 * [state] gives it to the page as it goes (loading, failed, or there).
 */
class GdpViewModel(
    private val platformAgentInfo: PlatformAgentInfo,
    private val gameId: Int,
    private val sharedUuid: String?,
) : ViewModel() {
    private val mutableState = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)

    val state: StateFlow<Async<GameDetailPageData>> = mutableState.asStateFlow()

    fun fetchGame() {
        mutableState.value = Async.Loading()
        viewModelScope.launch {
            mutableState.value =
                runCatching { loadGame() }.fold(
                    onSuccess = { Async.Success(it) },
                    onFailure = { Async.Fail(it) },
                )
        }
    }

    private suspend fun loadGame(): GameDetailPageData {
        val queryClient = platformAgentInfo.agentState.queryClientState
        val repository = checkNotNull(queryClient.graphQLRepository) { "no query client for game $gameId" }
        val response = repository.executeQuery(PinotGameDetailPageQuery(gameId))
        val game = checkNotNull(response.dataAssertNoErrors.game)
        return game.toPageData()
    }

    /**
     * Maps the query's game to the page. The detail record gives the title and the release year; what it does not
     * hold (package, artwork, synopsis, media, related games, rating) stays empty.
     */
    private fun PinotGameDetailPageQuery.Game.toPageData(): GameDetailPageData {
        val item = onGame.item
        val advisory = ContentAdvisory(
            i18nRating = null,
            i18nAdvisories = null,
            broadcastReleaseDate = null,
            broadcastDistributorName = null,
            icons = null,
            certSystemConfirmationId = null,
            advisoryBoard = null,
            ratingLevel = null,
            ratingValue = null,
            ratingId = null,
            ratingDescription = null,
            ratingShortDescription = null,
            type = null,
            duration = 0f,
            delay = 0f,
            message = null,
            secondaryMessage = null,
        )
        return GameDetailPageData(
            packageName = "",
            gameName = item.title ?: "",
            portraitBillboardImageUrl = "",
            landscapeBillboardImageUrl = "",
            appIconImageUrl = "",
            synopsis = "",
            supplementalMessage = "",
            orientation = GameOrientation.PORTRAIT,
            mediaList = emptyList(),
            relatedGames = emptyList(),
            advisory = advisory,
            certificationDescription = null,
            moreGameDetails = MoreGameDetailsData(
                genre = null,
                certification = null,
                certificationDescriptions = null,
                certificationContentDescription = null,
                advisory = advisory,
                certificationDescription = null,
                modes = null,
                maxNumberOfPlayers = null,
                minNumberOfPlayers = 0,
                connectivityRequirements = null,
                compatibilityRequirements = null,
                allLanguages = null,
                controllerSupport = null,
                developer = null,
                version = null,
                releaseYear = item.year,
            ),
            sharedUuid = sharedUuid,
            sharedMetadataUUID = sharedUuid,
        )
    }
}
