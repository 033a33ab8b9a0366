package app.leaderboards.fetch

import app.agent.AgentRegistry
import app.wrap.StreamWrapper
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import leaderboards.LeaderboardMapper
import leaderboards.ProgressionLeaderboardEntriesFetcher

/** The leaderboard calls: each runs its fetcher off the main thread and answers the game's callback. */
class ZenvaDexUploader(
    private val streams: StreamWrapper,
    private val platform: NetflixPlatform,
) : Leaderboards {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun agent(): UserAgent =
        (platform.agentLocator() as AgentRegistry).findAgent(UserAgent::class.java) as UserAgent

    // Status a call starts from: the leaderboard must be named and a profile must be in use
    fun leaderboardStatus(key: String): LeaderboardStatus {
        if (key.isBlank()) return LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
        val userAgent = (platform.agentLocator() as AgentRegistry).findAgent(UserAgent::class.java) as UserAgent?
        if (userAgent?.currentProfileGuid == null) return LeaderboardStatus.ERROR_INTERNAL
        return LeaderboardStatus.OK
    }

    fun logFailure(status: LeaderboardStatus, message: String, t: Throwable) {
        Log.b(LeaderboardsTag, "$status $message", t)
    }

    fun reportEntriesStatus(
        service: LeaderboardService,
        key: String,
        callback: Leaderboards.LeaderboardEntriesCallback,
        status: LeaderboardStatus,
    ) {
        Log.a(LeaderboardsTag, "$service $key $status")
        callback.onResult(Leaderboards.LeaderboardEntriesResult(null, status))
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Leaderboards.LeaderboardInfoCallback?,
    ) {
        val cb = callback ?: return
        scope.launch {
            LeaderboardInfoFetcher(this@ZenvaDexUploader, leaderboardName, LeaderboardService.GAMES_QUALITY, cb, leaderboardOption).fetch()
        }
    }

    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        entryCallback: Leaderboards.LeaderboardEntryCallback?,
    ) {
        val cb = entryCallback ?: return
        scope.launch {
            LeaderboardEntryFetcher(this@ZenvaDexUploader, leaderboardName, LeaderboardService.GAMES_QUALITY, cb, leaderboardOption).fetch()
        }
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback?,
    ) {
        val cb = callback ?: return
        scope.launch {
            LeaderboardEntriesFetcher(
                this@ZenvaDexUploader, leaderboardName, LeaderboardService.GAMES_QUALITY, cb, leaderboardOption, maxEntries
            ).fetch()
        }
    }

    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback?,
    ) {
        val cb = callback ?: return
        scope.launch {
            LeaderboardEntriesFetcher(
                this@ZenvaDexUploader, leaderboardName, LeaderboardService.GAMES_RECENCY, cb, leaderboardOption, maxEntries
            ).fetch()
        }
    }

    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback?,
    ) {
        val cb = callback ?: return
        scope.launch {
            val upfrontStatus = leaderboardStatus(leaderboardName)
            if (upfrontStatus != LeaderboardStatus.OK) {
                reportEntriesStatus(LeaderboardService.GAMES_QUALITY, leaderboardName, cb, upfrontStatus)
                return@launch
            }
            val result = try {
                when (leaderboardOption) {
                    LeaderboardOption.CURRENT ->
                        leaderboards.LeaderboardEntriesFetcher(leaderboardName, cursor, maxEntries, direction, agent()).fetchEntries()
                    else ->
                        ProgressionLeaderboardEntriesFetcher(leaderboardName, cursor, maxEntries, direction, agent()).fetchEntries()
                }
            } catch (t: Exception) {
                val mappedError = LeaderboardMapper.toStatus(t)
                logFailure(mappedError, leaderboardName, t)
                Leaderboards.LeaderboardEntriesResult(null, mappedError)
            }
            cb.onResult(result)
        }
    }

    private companion object {
        val LeaderboardsTag: String = LeaderboardsClientImpl.decodeString("")
    }
}
