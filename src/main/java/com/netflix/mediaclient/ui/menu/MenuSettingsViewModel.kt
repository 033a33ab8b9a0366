/*
 * Backs the in-game menu screen. User actions become one-off navigation events on navigateTo, and
 * profile, about-game and achievement data are exposed through LiveData, while the discovery game
 * page is held as a StateFlow. A page load runs fetchGamePage, then discoveryRepo, then
 * buildNewGamePageState. Paging one section runs fetchMoreGamesForSection, which marks the section
 * LOADING before updateTargetGameSectionStatesFromResponse appends the new games. Sections are
 * matched by cursor throughout, so section paging changes nothing until a page with that cursor is
 * loaded.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GamePage
import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.games.discovery.network.DiscoveryNetwork
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import app.auth.AuthStatus
import logging.LogTagBase
import app.session.StatusCodes
import games.GameSectionMapper
import app.game2.AchievementDao
import app.game2.AchievementDaoDefaults
import app.game2.GamePackage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * dataProcessingDispatcher defaults to Dispatchers.Default and is used only to map successful
 * discovery responses; the repository calls themselves run in viewModelScope's context.
 */
class MenuSettingsViewModel(private val menuRepository: MenuRepository, private val achievementsRepo: AchievementsRepo, private val discoveryRepo: DiscoveryRepo, private val discoveryCl: DiscoveryCl, private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default) : ViewModel(), GamePageViewModel {

    companion object : LogTagBase(MenuActionHandler.decodeString(""))

    /**
     * Written with postValue from repository callbacks, so it can be fed from any thread; every
     * command in the Event class below is delivered through here.
     */
    val navigateTo = SingleLiveEvent<Event>()
    val profiles = MutableLiveData<List<UserProfile>>()
    /**
     * The setter mirrors each assignment into currentProfileFlow so observers of
     * currentProfileState see the same profile. Only fetchProfilesList sets it, and it may hold a
     * kids profile even though those are filtered out of profiles.
     */
    var currentProfile: UserProfile? = null
        set(value) {
            field = value
            currentProfileFlow.update { value }
        }
    val aboutGame = MutableLiveData<MenuAboutGame>()
    /**
     * Stays null until fetchProfilesList first assigns currentProfile.
     */
    private val currentProfileFlow = MutableStateFlow<UserProfile?>(null)
    val currentProfileState = currentProfileFlow.asStateFlow()
    val achievementCount = MutableLiveData<AchievementCount>()
    /**
     * All writes go through update and replace the whole state object rather than mutating it.
     */
    private val gamePageFlow = MutableStateFlow(GamePageState())
    override val gamePageState: StateFlow<GamePageState> = gamePageFlow.asStateFlow()

    /**
     * Replaces the state with a fresh LOADING one, which discards any loaded page and sections,
     * then swaps in the mapped result once the repository returns. If it is called again before
     * the first request returns, each coroutine writes its own result, and the one that finishes
     * last stays.
     */
    override fun fetchGamePage() {
        discoveryCl.logGamePageFetch()
        gamePageFlow.update {
            GamePageState(loadingState = LoadingState.LOADING)
        }
        viewModelScope.launch {
            val pageResult = discoveryRepo.fetchGamePage()
            gamePageFlow.update {
                buildNewGamePageState(pageResult)
            }
        }
    }

    /**
     * Destructuring follows component order, so FetchMoreGamesBySectionParams must keep pageId,
     * cursor, index and token in that order. The target is marked LOADING synchronously, before
     * the request starts.
     */
    override fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams) {
        val (pageId, gameSectionCursor, sectionIndex, continuationToken) = fetchParams
        gamePageFlow.update {
            it.copy(gameSectionsStates = updateTargetGameSectionStateToLoading(it.gameSectionsStates, gameSectionCursor))
        }
        viewModelScope.launch {
            val sectionResult = discoveryRepo.fetchGameSection(gameSectionCursor, continuationToken)
            // The response is applied to the state current at this moment, not the one seen when
            // loading began; if the page was reloaded and no section has this cursor, the list
            // comes back unchanged.
            gamePageFlow.update {
                val newSectionStates: List<GameSectionState> = updateTargetGameSectionStatesFromResponse(
                    sectionResult,
                    it.gameSectionsStates,
                    gameSectionCursor,
                    sectionIndex,
                    pageId
                )
                it.copy(gameSectionsStates = newSectionStates)
            }
        }
    }

    /**
     * Returns a new list in which only sections whose cursor equals targetSectionCursor change. A
     * failed request or an empty mapped batch marks them ERROR but keeps their existing games. A
     * non-empty batch is appended and the section returns to IDLE.
     */
    private suspend fun updateTargetGameSectionStatesFromResponse(
        sectionResult: DiscoveryNetwork.DiscoverySectionResult,
        sectionStates: List<GameSectionState>,
        targetSectionCursor: String,
        sectionIndex: Int,
        pageId: String
    ): List<GameSectionState> {
        return when (sectionResult) {
            is DiscoveryNetwork.DiscoverySectionResult.SectionFailure -> {
                discoveryCl.logNetworkError("${MenuActionHandler.decodeString("")}${sectionResult.status}${MenuActionHandler.decodeString("")}${sectionResult.errorMessage}")
                sectionStates.map {
                    if (it.data.cursor == targetSectionCursor) {
                        it.copy(loadingState = LoadingState.ERROR)
                    } else {
                        it
                    }
                }
            }
            is DiscoveryNetwork.DiscoverySectionResult.SectionSuccess -> {
                // The return@withContext labels leave this block, not the function, and the
                // block's value becomes the function result.
                withContext(dataProcessingDispatcher) {
                    val newGameSection = GameSectionMapper.mapToGameSection(
                        pageId,
                        targetSectionCursor, sectionResult.section, sectionIndex
                    )
                    // An empty batch is treated as a data error; the end of paging is carried
                    // separately by hasMoreGames from each successful response.
                    if (newGameSection.games.isEmpty()) {
                        discoveryCl.logDataError(MenuActionHandler.decodeString(""))
                        return@withContext sectionStates.map {
                            if (it.data.cursor == targetSectionCursor) {
                                it.copy(loadingState = LoadingState.ERROR)
                            } else {
                                it
                            }
                        }
                    }
                    return@withContext sectionStates.map {
                        if (it.data.cursor == targetSectionCursor) {
                            val data = it.data
                            // Append the newly fetched games to the existing ones
                            val newGames = data.games.toMutableList()
                            // Example: a section holding 10 games that receives 5 ends with 15,
                            // old games first, with no filtering of duplicates.
                            newGames.addAll(newGameSection.games)
                            // Cursor, title, display type and position stay from the existing
                            // section; only hasMoreGames and continuationToken come from the new
                            // batch, so the next fetch continues from this one.
                            it.copy(
                                GameSection(
                                    data.cursor,
                                    data.title,
                                    data.displayType,
                                    newGames,
                                    data.position,
                                    newGameSection.hasMoreGames,
                                    newGameSection.continuationToken
                                ),
                                LoadingState.IDLE
                            )
                        } else {
                            it
                        }
                    }
                }
            }
        }
    }

    /**
     * Success needs both a page id and a section list; if either is missing, a data error is
     * logged and the state is ERROR. A network failure logs its status and message and also yields
     * ERROR.
     */
    internal suspend fun buildNewGamePageState(result: DiscoveryNetwork.DiscoveryPageResult): GamePageState {
        return when (result) {
            is DiscoveryNetwork.DiscoveryPageResult.PageFailure -> {
                discoveryCl.logNetworkError("${MenuActionHandler.decodeString("")}${result.status}${MenuActionHandler.decodeString("")}${result.errorMessage}")
                GamePageState(loadingState = LoadingState.ERROR)
            }
            is DiscoveryNetwork.DiscoveryPageResult.PageSuccess -> {
                withContext(dataProcessingDispatcher) {
                    // The page id is the game name reached through gameRef; any null link on that
                    // chain makes page null.
                    val page: GamePage? = result.page.gameRef?.nameData?.name?.let { gameId ->
                        GamePage(gameId)
                    }

                    if (page == null) {
                        discoveryCl.logDataError(MenuActionHandler.decodeString(""))
                        return@withContext GamePageState(loadingState = LoadingState.ERROR)
                    }

                    // mapIndexedNotNull drops items without a section fragment but keeps the
                    // original index, so with items [no fragment, B] section B is mapped with
                    // index 1. A null items list is an error, while an empty one gives an IDLE
                    // page with no sections.
                    val sections: List<GameSection>? =
                        result.page.statsRef?.items?.mapIndexedNotNull { index, compositeGameSection ->
                            compositeGameSection.section?.fragment?.let { gameSection ->
                                GameSectionMapper.mapToGameSection(page.id, compositeGameSection.identifier, gameSection, index)
                            }
                        }

                    if (sections == null) {
                        discoveryCl.logDataError(MenuActionHandler.decodeString(""))
                        return@withContext GamePageState(loadingState = LoadingState.ERROR)
                    }

                    // Every section starts IDLE and is paged later through
                    // fetchMoreGamesForSection.
                    GamePageState(
                        page = page,
                        loadingState = LoadingState.IDLE,
                        gameSectionsStates = sections.map { GameSectionState(it, LoadingState.IDLE) }
                    )
                }
            }
        }
    }

    /**
     * Every section with a matching cursor becomes LOADING and the others are returned as the same
     * instances; with no match the list's contents are unchanged.
     */
    internal fun updateTargetGameSectionStateToLoading(
        sectionStates: List<GameSectionState>,
        targetSectionCursor: String
    ): List<GameSectionState> {
        return sectionStates.map {
            if (it.data.cursor == targetSectionCursor) {
                it.copy(loadingState = LoadingState.LOADING)
            } else {
                it
            }
        }
    }

    /**
     * Reads the three version values synchronously and posts them at once with the ESN slot left
     * empty, then posts again with the ESN when getEsn calls back. Because postValue keeps only
     * the latest pending value, an observer may see only the second post if the callback is fast.
     */
    fun fetchAboutGameInfo(context: Context) {
        val ngpVersion = menuRepository.getNgpUserVersion()
        val appVersion = menuRepository.getGameAppVersion(context)
        val appBuildVersion = menuRepository.getGameAppBuildVersion(context)

        aboutGame.postValue(MenuAboutGame("", ngpVersion, appVersion, appBuildVersion))
        menuRepository.getEsn {
            aboutGame.postValue(MenuAboutGame(it, ngpVersion, appVersion, appBuildVersion))
        }
    }

    /**
     * Collects the repository flow for as long as viewModelScope lives and posts each new count;
     * each call starts another collector.
     */
    fun fetchAchievementCount() {
        viewModelScope.launch {
            achievementsRepo.observeAchievementCount().collect {
                achievementCount.postValue(it)
            }
        }
    }

    /**
     * Both callbacks run inside a viewModelScope coroutine. onTokenReady fires only for SUCCEEDED
     * with a non-blank token, so a succeeded status with a null or blank token still takes
     * onTokenFailed.
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(onTokenReady: (String) -> Unit, onTokenFailed: () -> Unit) {
        viewModelScope.launch {
            val result = menuRepository.createAutoLoginToken()
            val token = result.token
            if (result.status == AuthStatus.SUCCEEDED && !token.isNullOrBlank()) {
                onTokenReady(token)
            } else {
                onTokenFailed()
            }
        }
    }

    /**
     * A CLOSE_MENU status closes the menu without touching profiles. Otherwise currentProfile is
     * set and profiles receives every non-kids profile: of three profiles with one kids profile,
     * two are posted.
     */
    fun fetchProfilesList() {
        menuRepository.getProfilesList { status, allProfiles, current ->
            if (StatusCodes.CLOSE_MENU == status) {
                navigateTo.postValue(Event.Close)
            } else {
                currentProfile = current
                val filtered = ArrayList<UserProfile>()
                for (profile in allProfiles) {
                    if (!profile.isKidsProfile) {
                        filtered.add(profile)
                    }
                }
                profiles.postValue(filtered)
            }
        }
    }

    /**
     * Matches refreshProfilesListAsync except that it also posts Loading right after requesting
     * the refresh. On success it chains into fetchProfilesList; on failure it posts
     * ShowRefreshProfilesError.
     */
    fun refreshProfilesList() {
        menuRepository.refreshProfiles { status ->
            if (status.succeeded()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
        navigateTo.postValue(Event.Loading)
    }

    fun refreshProfilesListAsync() {
        menuRepository.refreshProfiles { status ->
            if (status.succeeded()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
    }

    fun openProfileSelector() {
        navigateTo.postValue(Event.OpenProfileSelector)
    }

    fun openGameHandle() {
        navigateTo.postValue(Event.OpenGameHandle)
    }

    fun openAccountSetting() {
        navigateTo.postValue(Event.OpenAccountSetting)
    }

    fun onAchievements() {
        navigateTo.postValue(Event.OpenAchievements)
    }

    /**
     * Logs the command before closing the menu.
     */
    fun onContinueToPlay(appView: AppView, commandValue: CommandValue) {
        discoveryCl.logCommand(appView, commandValue)
        navigateTo.postValue(Event.Close)
    }

    fun openHelp() {
        navigateTo.postValue(Event.OpenHelp)
    }

    fun openCommunityGuidelines() {
        navigateTo.postValue(Event.OpenCommunityGuidelines)
    }

    fun openSignOut() {
        navigateTo.postValue(Event.SignOut)
    }

    /**
     * Success closes the menu; on failure the status and optional message are passed on in
     * ShowLogoutError.
     */
    fun logout() {
        menuRepository.logout { status, msg ->
            if (status.succeeded()) {
                navigateTo.postValue(Event.Close)
            } else {
                navigateTo.postValue(Event.ShowLogoutError(status, msg))
            }
        }
    }

    /**
     * Runs when the ViewModel is destroyed; menuRepository.clear is called after the base class's
     * onCleared.
     */
    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    /**
     * Logs the click, then reads the shared metadata UUID once and uses it for both the selection
     * log and the event. A game with a package name becomes OpenGameOrInPlayStore with its
     * optional deeplink. Without one, the fallback value lands in one of the other two branches,
     * both of which open game details.
     */
    override fun onGameClicked(game: GraphQLGame) {
        discoveryCl.logGameClicked(game.trackingInfo)
        val gamePlacement = discoveryCl.getSharedMetadataUuid()
        discoveryCl.logGameSelected(gamePlacement, game.trackingInfo)
        val event = when (val achievementGamePackage = game.appInfo?.packageReference?.packageName?.let {
            GamePackage(it)
        } ?: AchievementDao) {
            is GamePackage -> {
                Event.OpenGameOrInPlayStore(
                    achievementGamePackage.packageName,
                    gamePlacement,
                    game.deeplinkInfo?.deeplink
                )
            }
            is AchievementDao -> {
                Event.OpenGameDetails(game.gameId, gamePlacement, game.unifiedEntityId)
            }
            AchievementDaoDefaults -> {
                Event.OpenGameDetails(game.gameId, gamePlacement, game.unifiedEntityId)
            }
        }
        navigateTo.postValue(event)
    }

    /**
     * Only logs the impression; no state changes.
     */
    override fun onGameImpression(trackingInfo: GameTrackingInfo) {
        discoveryCl.logGameImpression(trackingInfo)
    }

    /**
     * Commands posted on navigateTo. The object cases carry no data; the data classes carry what
     * the screen needs to open a game or report a logout error.
     */
    sealed class Event {
        object OpenGameHandle : Event()
        object SignOut : Event()
        object OpenAccountSetting : Event()
        object OpenAchievements : Event()
        object OpenHelp : Event()
        object OpenCommunityGuidelines : Event()
        object OpenProfileSelector : Event()
        data class OpenGameOrInPlayStore(
            val gamePackageName: String,
            val sharedMetadataUUID: String,
            val universalDeeplink: String?
        ) :
            Event()

        data class OpenGameDetails(val gameId: Int, val sharedMetadataUUID: String, val unifiedEntityId:String) :
            Event()

        object Close : Event()
        object Loading : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
    }
}
