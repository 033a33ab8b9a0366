/*
 * Lists achievements, unlocks one achievement by id, and finishes the achievements panel flow,
 * logging a start event before each action and an end event after it. Each action looks up the
 * user agent, repository and data source in the platform's agent registry the first time they are
 * needed and caches them in public fields, so later calls reuse them. If any of the three is
 * missing, the action logs an UNAVAILABLE result and returns a failure without fetching. Listing
 * is handed to FetcherHolder and unlocking to AchievementFetcher, and both get the offline flag as
 * readOnly. Debug receivers are registered through a platform callback set up at construction.
 */
package app.achievements

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import achievements.AchievementClient
import achievements.AchievementEvents
import app.achievements.data.AchievementDataSource
import app.achievements.sync.AchievementFetcher
import app.achievements.sync.FetcherHolder
import app.achievements2.AchievementRepository
import app.agent.AgentRegistry
import app.agent.StartupAgent
import logging.SdkLogger
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.BuildInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Lists and unlocks achievements and shows the achievements panel,
 * logging start and end events for each action.
 */
class AchievementService(
    val context: Context,
    val platform: NetflixPlatform,
    logger: SdkLogger,
    val scopeContext: CoroutineContext,
    tag: String,
    val analytics: AchievementClient,
) : AchievementConverters, LoggingContext, CoroutineScope {

    companion object {
        @JvmStatic
        fun registerReceivers(service: AchievementService) {
            // Only debug builds register receivers. One ActionReceiver instance is registered for
            // both filters, so that single object handles broadcasts matching either one.
            if (BuildInfo.isDebugBuild(service.context)) {
                Log.info(ActionReceiver.decode(""), ActionReceiver.decode(""))
                val firstFilter = IntentFilter(ActionReceiver.decode(""))
                val secondFilter = IntentFilter(ActionReceiver.decode(""))
                val actionReceiver = ActionReceiver(service)
                // From API 33 (TIRAMISU) a dynamic receiver must be declared exported or not
                // exported, and RECEIVER_EXPORTED lets other apps deliver to it. Older releases
                // get flags 0. The null permission means senders need no permission, and the null
                // scheduler means delivery on the main thread.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_EXPORTED else 0
                service.context.registerReceiver(
                    actionReceiver,
                    firstFilter,
                    null,
                    null,
                    flags,
                )
                service.context.registerReceiver(
                    actionReceiver,
                    secondFilter,
                    null,
                    null,
                    flags,
                )
            }
        }
    }

    /**
     * Coroutines launched on this scope run in the context supplied by the constructor, so they
     * share the caller's job and dispatcher.
     */
    override val coroutineContext get() = scopeContext
    override val logger: Logger = logger
    override val tag: String
        get() = ActionReceiver.decode("")

    /**
     * Filled lazily by getRepository. Once it holds a non-null value, getRepository never looks it
     * up again.
     */
    @JvmField
    var repository: AchievementRepository? = null

    @JvmField
    var dataSource: AchievementDataSource? = null

    /**
     * Resolved by the first action that finds it null and reused after that.
     */
    @JvmField
    var userAgent: UserAgent? = null

    init {
        Log.debug(ActionReceiver.decode(""), ActionReceiver.decode(""))
        // Receivers are registered only when the platform invokes this callback, not directly in
        // the constructor.
        platform.registerCallback { registerReceivers(this@AchievementService) }
    }

    /**
     * Returns a failure when a dependency is missing, otherwise the fetcher's result. Metadata is
     * requested for the names of the fetched achievements, and a null list is passed when the
     * result has none.
     */
    suspend fun loadAchievements(): AchievementFetchResult {
        val startEvent = AchievementEventStart(
            emptyArray(),
            AchievementActionType.listAchievements,
            null, null,
            NetflixPlatformProvider.getGamePlaySessionId(),
        )
        com.netflix.cl.Logger.logEvent(startEvent)

        if (userAgent == null) {
            userAgent = (platform.agentLocator() as AgentRegistry)
                .agentsByName[ActionReceiver.decode("")] as? UserAgent
        }

        val repo = getRepository()
        val graphRepo = getDataSource()
        // True when the device is offline. The flag is passed both to the fetch and to every
        // logged event.
        val readOnly = AsyncActionBlock.isOffline(context)
        val agent = userAgent

        // A failure is logged for analytics before it is returned, so callers never need to log it
        // themselves.
        if (agent == null || repo == null || graphRepo == null) {
            val err = AchievementErrorCode.UNAVAILABLE
            AchievementEvents.logListAchievements(analytics, err, emptyList(), readOnly)
            return AchievementListFailure(err)
        }

        val fetcher = FetcherHolder(context, agent, repo, graphRepo)
        val result = fetcher.fetch(readOnly)
        // Metadata is read after the fetch so it matches the entries the fetch just produced.
        val metadata = repo.getMetadata(
            agent.currentProfileGuid,
            result.achievements()?.map { it.name },
        )
        AchievementEvents.logListAchievements(
            analytics, result.errorCode(), result.achievements(), readOnly, metadata,
        )
        return result
    }

    /** The store the achievements are loaded from: this manager. */
    val achievementSource: AchievementConverters
        get() = this

    /** Resolves the repository and the data source from the start agent ahead of the first call. */
    suspend fun warmUp() {
        // The return values are discarded; these calls only fill the caches. If the lookup yields
        // null, the field stays null and the next action tries again.
        getRepository()
        getDataSource()
    }

    /**
     * The registry cast is unchecked and throws if the locator is not an AgentRegistry. The
     * StartupAgent cast is safe, so a missing agent or loader just leaves the field null, and
     * every later call retries the lookup.
     */
    fun getRepository(): AchievementRepository? {
        var repo = repository
        if (repo == null) {
            val userConfig = (platform.agentLocator() as AgentRegistry)
                .agentsByName[ActionReceiver.decode("")] as? StartupAgent
            repository = userConfig?.userConfigLoader?.fetcher
            repo = repository
        }
        return repo
    }

    /**
     * Resolved the same way as the repository, but from the loader's graphRepository.
     */
    fun getDataSource(): AchievementDataSource? {
        var graph = dataSource
        if (graph == null) {
            val userConfig = (platform.agentLocator() as AgentRegistry)
                .agentsByName[ActionReceiver.decode("")] as? StartupAgent
            dataSource = userConfig?.userConfigLoader?.graphRepository
            graph = dataSource
        }
        return graph
    }

    /**
     * With a current profile, logs a successful end event with progress 0 and then asks the UI to
     * complete the flow. Otherwise it logs UNAVAILABLE when there is no user agent, or NO_PROFILE
     * when an agent exists without a profile, and the UI is not called.
     */
    suspend fun showAchievementsPanel() {
        val startEvent = AchievementEventStart(
            emptyArray(),
            AchievementActionType.showAchievementsPanel,
            null, null,
            NetflixPlatformProvider.getGamePlaySessionId(),
        )
        com.netflix.cl.Logger.logEvent(startEvent)

        if (userAgent == null) {
            userAgent = (platform.agentLocator() as AgentRegistry)
                .agentsByName[ActionReceiver.decode("")] as? UserAgent
        }
        val agent = userAgent
        if (agent?.currentProfile != null) {
            val readOnly = AsyncActionBlock.isOffline(context)
            com.netflix.cl.Logger.logEvent(
                AchievementEventEnd(
                    readOnly, 0L, ActionReceiver.decode(""),
                    emptyArray(), AchievementActionType.showAchievementsPanel,
                    null, null,
                    NetflixPlatformProvider.getGamePlaySessionId(),
                ),
            )
            // The end event is logged before this call, and each null link in the chain turns it
            // into no call at all.
            userAgent?.clientContext?.uiImpl?.completeShowAchievementsPanelFlow()
        } else {
            // userAgent is non-null here exactly when agent is, because agent was read from it
            // just above.
            val err = if (userAgent == null) {
                AchievementErrorCode.UNAVAILABLE
            } else {
                AchievementErrorCode.NO_PROFILE
            }
            val readOnly = AsyncActionBlock.isOffline(context)
            com.netflix.cl.Logger.logEvent(
                AchievementEventEnd(
                    readOnly, 0L, err.name,
                    emptyArray(), AchievementActionType.showAchievementsPanel,
                    null, null,
                    NetflixPlatformProvider.getGamePlaySessionId(),
                ),
            )
        }
    }

    /**
     * On a missing dependency the failure carries a fallback achievement built from the id, so
     * callers still receive an achievement object.
     */
    suspend fun unlockAchievement(
        achievementId: String,
    ): PageResult {
        val startEvent = AchievementEventStart(
            arrayOf(achievementId),
            AchievementActionType.achievementUnlock,
            null, null,
            NetflixPlatformProvider.getGamePlaySessionId(),
        )
        com.netflix.cl.Logger.logEvent(startEvent)

        // Reads the field once into a local and writes the lookup back, so the null checks below
        // use a stable value.
        var agent = userAgent
        if (agent == null) {
            agent = (platform.agentLocator() as AgentRegistry)
                .agentsByName[ActionReceiver.decode("")] as? UserAgent
            userAgent = agent
        }

        val repo = getRepository()
        val graphRepo = getDataSource()
        val readOnly = AsyncActionBlock.isOffline(context)

        if (agent == null || repo == null || graphRepo == null) {
            val err = AchievementErrorCode.UNAVAILABLE
            AchievementEvents.logAchievementUnlock(
                analytics, err, achievementId, 0, readOnly,
            )
            return AchievementUnlockFailure(
                err,
                AchievementFetcher.fallbackAchievement(achievementId),
            )
        }

        val fetcher = AchievementFetcher(
            context, agent, repo, graphRepo,
        )
        val result = fetcher.fetch(achievementId, readOnly)
        // The end event uses the fetch result's error code and runs before the result is returned.
        reportUnlock(achievementId, agent.currentProfileGuid, repo, result.errorCode(), readOnly)
        return result
    }

    suspend fun getProgress(
        achievementId: String,
        profileGuid: String?,
        repo: AchievementRepository,
    ): Int {
        // With no profile guid the progress is 0. It is also 0 when no entry matches or the
        // entry's progress is null. For example, an empty list makes firstOrNull give null, which
        // the elvis operator turns into 0.
        if (profileGuid == null) return 0
        return repo.getEntriesByIds(profileGuid, listOf(achievementId))
            .firstOrNull()?.progress ?: 0
    }

    suspend fun reportUnlock(
        achievementId: String,
        profileGuid: String?,
        repo: AchievementRepository,
        errorCode: AchievementErrorCode,
        readOnly: Boolean,
    ) {
        // Progress is read after the fetch, so it reflects the stored value after the unlock
        // attempt.
        val progress = getProgress(
            achievementId, profileGuid, repo,
        )
        val metadata = repo.getMetadata(
            profileGuid,
            listOf(achievementId),
        )
        com.netflix.cl.Logger.logEvent(
            AchievementEventEnd(
                readOnly, progress.toLong(),
                errorCode.name, arrayOf(achievementId),
                AchievementActionType.achievementUnlock,
                metadata, null,
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
        // The notification event is sent only for an online success. SUCCESS with readOnly true
        // logs just the end event, and any other error code never triggers a notification.
        if (errorCode == AchievementErrorCode.SUCCESS && !readOnly) {
            com.netflix.cl.Logger.logEvent(
                AchievementShowNotification(
                    NotificationSource.sdk,
                    listOf(achievementId).toTypedArray(),
                    AchievementActionType.showAchievementNotification,
                    metadata, null,
                    NetflixPlatformProvider.getGamePlaySessionId(),
                ),
            )
        }
    }
}
