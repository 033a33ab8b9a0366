/*
 * Builds the repository and syncer from the game app context and logger, exposes an IO coroutine
 * scope, and registers a PlatformListener that later supplies the user agent. currentStatus
 * reports NO_USER_AGENT until the agent arrives, NO_PROFILE while the agent has no current profile
 * guid, and OK otherwise.
 */
package app.zenvadex

import app.alrenex.ZenvaDexRepository
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import zenvadex.sync.ZenvaDexSyncer
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class Session2(
    logger: ZenvaDexLogger,
    context: GameAppContext,
    platform: NetflixPlatform
) : AgentProvider {

    @JvmField
    var userAgent: UserAgent? = null

    @JvmField
    val store: ClientContext = logger

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope itself.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @JvmField
    val cache: ZenvaDexRepository
    @JvmField
    val profiles: ZenvaDexSyncer

    /**
     * The listener is registered last, after cache and profiles are assigned, because onAgentReady
     * reads both from this session.
     */
    init {
        ZenvaDexRepository.DB_NAME
        var context1 = context.getContext()
        cache = ZenvaDexRepository(context1, logger)
        context1 = context.getContext()
        profiles = ZenvaDexSyncer(context1, logger)
        platform.a(PlatformListener(this))
    }

    /**
     * Checks the agent first, then the profile guid.
     */
    override fun currentStatus(): SyncStatus {
        val ua = userAgent ?: return SyncStatus.NO_USER_AGENT
        val profile = ua.currentProfileGuid
        return if (profile == null) SyncStatus.NO_PROFILE else SyncStatus.OK
    }

}
