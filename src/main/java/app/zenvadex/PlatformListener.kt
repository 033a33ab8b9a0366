/*
 * Reacts to user-agent callbacks for one Session2. An error is only logged, with the status after
 * a prefix. When the agent is ready, the session and its ZenvaDexSyncer get the agent, repository
 * and local store, and the syncer's listener receives agent, request queue and remote client. A
 * SyncAgentListener is then registered on the agent and the listener is started. Last, a coroutine
 * on the session scope calls the helper's deleteSlot with null and the session cache.
 */
package app.zenvadex

import app.agent.UserAgentCallback2
import app.prirorex.ZenvaDexHelperHolder
import zenvadex.sync.SyncAgentListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.launch

class PlatformListener(
    private val session: Session2
) : UserAgentCallback2 {

    override fun onAgentError(status: Status) {
        val tag = logTag
        val message = strStatusPrefix + status
        Log.c(tag, message)
    }

    /**
     * session.userAgent is set first, so Session2.currentStatus stops returning NO_USER_AGENT. The
     * listener's three fields are assigned before SyncAgentListener is built around it and before
     * onStart runs.
     */
    override fun onAgentReady(agent: UserAgent) {
        Log.a(logTag, strUserAgentReceived)
        session.userAgent = agent
        val profiles = session.profiles
        val cache = session.cache
        profiles.userAgent = agent
        profiles.settings = cache
        profiles.localStore.initialize(agent, cache)
        val local = profiles.listener
        val queue = profiles.requestQueue
        val internal = profiles.remoteClient
        local.userAgent = agent
        local.requestQueue = queue
        local.lockedMap = internal
        val sync = SyncAgentListener(local)
        // Reads back the agent just stored on the listener; if it is null, throws the same
        // exception type as an unset lateinit property.
        val ua = local.userAgent
            ?: throw UninitializedPropertyAccessException("lateinit property $strUninitialized has not been initialized")
        ua.addListener(sync)
        local.onStart(strStartKey)
        Log.a(logTag, strSyncStarted)
        // Runs on the session's IO scope, so onAgentReady returns without waiting. Because of the
        // SupervisorJob, a failure here does not cancel the scope's other coroutines.
        session.scope.launch {
            ZenvaDexHelperHolder.helper.deleteSlot(null, session.cache)
        }
    }

    companion object {
        @JvmField
        var strArgUserAgent: String = ""
        @JvmField
        var strArgRequestQueue: String = ""
        @JvmField
        var strUninitialized: String = ""
        @JvmField
        var strSyncStarted: String = ""
        @JvmField
        var strStatusPrefix: String = ""
        @JvmField
        var strArgLockedMap: String = ""
        @JvmField
        var strStartKey: String = ""
        @JvmField
        var strArgRepository: String = ""
        @JvmField
        var strArgValue: String = ""
        @JvmField
        var logTag: String = ""
        @JvmField
        var strUserAgentReceived: String = ""
        @JvmField
        var strArgAgent: String = ""
        @JvmField
        var strArgStatus: String = ""

        init {
            initStrings(false)
        }

        /**
         * The companion init passes false, so each label is decoded once.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            strArgAgent = ListSlotsResult.decryptString("")
            strArgRequestQueue = ListSlotsResult.decryptString("")
            strUninitialized = ListSlotsResult.decryptString("")
            strSyncStarted = ListSlotsResult.decryptString("")
            strStatusPrefix = ListSlotsResult.decryptString("")
            strArgLockedMap = ListSlotsResult.decryptString("")
            strStartKey = ListSlotsResult.decryptString("")
            strArgRepository = ListSlotsResult.decryptString("")
            strArgValue = ListSlotsResult.decryptString("")
            logTag = ListSlotsResult.decryptString("")
            strArgUserAgent = ListSlotsResult.decryptString("")
            strArgStatus = ListSlotsResult.decryptString("")
            strUserAgentReceived = ListSlotsResult.decryptString("")
        }
    }
}
