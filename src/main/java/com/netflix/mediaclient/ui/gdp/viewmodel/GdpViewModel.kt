package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
        checkNotNull(queryClient.graphQLRepository) { "no query client for game $gameId" }
        // The game-detail query (PinotGameDetailPageQuery as an operation) is not in the build yet
        throw UnsupportedOperationException("no game-detail query for game $gameId ($sharedUuid)")
    }
}
