package app.playeraccess

import app.achievements2.AchievementRepository
import app.activity.ActivityFinder
import app.agent.AgentRegistry
import app.controller.CloudGameSessionController
import app.game.GameControllerFactory
import app.game.PlayerAccessTracker
import app.session.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import netflix.tracking.codec.EventLoggerImpl
import kotlin.coroutines.CoroutineContext

/** Runs the player access check and keeps its latest result and the player who has access. */
class PlayerAccessManager(
    val platform: NetflixPlatform,
    val appContext: GameAppContext,
    val userAgent: UserAgent,
    val accountState: ProfileGateState,
    val eventLogger: EventLoggerImpl,
    dispatcher: CoroutineDispatcher,
    val accessFactory: PlayerAccessFactory,
    val flowFactory: PlayerAccessTracker,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

    val stateLock = Mutex()
    val resultLock = Mutex()
    var accessResult: AccessResult? = null
    var accessEvent = PlayerAccessEvent(null, null)
    val activityFinder = ActivityFinder((platform.getAgentRegistry() as AgentRegistry).getStorage())
    private val achievements by lazy { AchievementRepository(appContext.getContext()) }

    val playerSession: CloudGameSessionController?
        get() = flowFactory.playerSession

    init {
        userAgent.addListener(UserStatusHandler(this))
    }

    /** Runs the access check again; the caller holds [resultLock]. */
    suspend fun refreshAccessResult() {
        accessResult = checkAccess()
    }

    suspend fun runAccessCheck(reason: String): AccessResult {
        Log.d(logTag, reason)
        return resultLock.withLock {
            checkAccess().also { accessResult = it }
        }
    }

    suspend fun awaitLoginStatus() {
        runAccessCheck(logTag)
        withContext(Dispatchers.Main) {
            PlayerAccessNotifier(this@PlayerAccessManager).notifyPlayerAccessChanged()
        }
    }

    suspend fun fetchPlayerAccess(reason: String): AccessResult = stateLock.withLock { runAccessCheck(reason) }

    private suspend fun checkAccess(): AccessResult {
        val session = playerSession ?: return AccessResult(AccessContext.ERROR, StatusCodes.NOT_READY)
        val dao = achievements.openDatabase().dao()
        val controller = GameControllerFactory.create(
            dao, appContext.getContext(), appContext, platform, userAgent, accountState, session
        )
        return controller.execute() as? AccessResult ?: AccessResult(AccessContext.ERROR, StatusCodes.INVALID_USER_STATE!!)
    }

    fun isGranted(result: AccessResult?): Boolean =
        result != null && result.status.isSucceeded() && result.session in grantingContexts &&
            accessInfoFor(userAgent) != null

    suspend fun resolveAccess(checked: AccessResult?, isUiEvent: Boolean): NetflixResult<PlayerAccessInfo> {
        var result = checked
        // the access UI lets the player sign in or pick a profile; the access check then runs again and decides
        if (isUiEvent && result != null && !isGranted(result) && showAccessUi(result)) {
            result = resultLock.withLock {
                refreshAccessResult()
                accessResult
            }
        }
        val info = PlayerAccessFactory.accessInfoFor(accessFactory, userAgent)
        if (info != null && isGranted(result)) {
            if (accessEvent.current != info) {
                launch(Dispatchers.Main) { PlayerAccessNotifier(this@PlayerAccessManager).notifyPlayerAccessChanged() }
            }
            return NetflixResult.withData(info)
        }
        Log.d(logTag, result?.session?.name + isUiEvent)
        return when {
            result == null -> NetflixResult.withError(ErrorCodes.NOT_READY)
            !result.status.isSucceeded() -> NetflixResult.withError(result.status.getStatusCode().value, result.status.getMessage())
            result.session == AccessContext.PROFILE_GATE || result.session == AccessContext.PROFILE_GATE_ACTIVE ->
                NetflixResult.withError(ErrorCodes.NO_PROFILE, result.playerId)
            else -> NetflixResult.withError(ErrorCodes.NOT_READY, result.playerId)
        }
    }

    /** Shows the sign-in or profile gate screen the result asks for and waits until it ends; false if none applies. */
    private suspend fun showAccessUi(result: AccessResult): Boolean {
        val ui = appContext.uiImpl
        val reason = result.gateReason
        when {
            reason != null -> ui.completeShowProfileGateFlow(reason)
            result.session == AccessContext.LOGGED_OUT || result.session == AccessContext.SKIPPED -> ui.completeLoginPasswordUIFlow()
            result.session == AccessContext.PROFILE_GATE || result.session == AccessContext.PROFILE_GATE_ACTIVE ->
                ui.completeShowProfileGateFlow(ProfileGateReason.unknown)
            else -> return false
        }
        return true
    }

    fun logAccessResult(result: AccessResult?, elapsedMillis: Long, requestId: String, isUiEvent: Boolean) {
        val code = result?.status?.getStatusCode()?.name
        val deviceId = playerSession?.getDeviceId()
        val sessionId = NetflixPlatformProvider.getGamePlaySessionId()
        val playerId = userAgent.getCurrentPlayerId()
        val granted = isGranted(result)
        if (isUiEvent) {
            Logger.INSTANCE.logEvent(
                NetflixUiEnd(code, null, result?.session?.name, requestId, granted, elapsedMillis, sessionId, System.currentTimeMillis(), deviceId, playerId)
            )
        } else {
            Logger.INSTANCE.logEvent(
                RequestPlayerAccessEnd(code, null, result?.session?.name, requestId, granted, elapsedMillis, sessionId, System.currentTimeMillis(), deviceId, playerId)
            )
        }
    }

    companion object {
        private val logTag = PlayerAccessManager::class.java.simpleName
        private val grantingContexts = setOf(AccessContext.NONE, AccessContext.STANDARD, AccessContext.GRANTED, AccessContext.SUCCESS)

        @JvmStatic
        fun accessInfoFor(userAgent: UserAgent): PlayerAccessInfo? =
            PlayerAccessFactory.accessInfoFor(PlayerAccessFactory(), userAgent)
    }
}
