package app.autohandle

import android.content.Context
import app.agent.AgentRegistry
import app.agent.BaseAgent
import app.config3.FeatureFlagsStoreCallback
import app.identity.FlagsFetcher
import app.identity.HandleStatusResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Prefetches suggested handles for profiles without one and keeps the per-profile feature flags.
class AutoHandleManager(private val context: Context) : AutoHandleAgent {
    val mutex = Mutex()
    lateinit var userAgent: UserAgent
    var profileFlags: List<NgpStoreApi.ProfileFeatureFlags> = emptyList()
    private var storeApi: NgpStoreApi? = null

    suspend fun initialize(userAgent: UserAgent, agent: BaseAgent) {
        this.userAgent = userAgent
        storeApi = (agent.requireLocator() as AgentRegistry).ngpStore
        userAgent.addListener(ProfileChangeListener(this, userAgent))
        refreshFeatureFlags()
        requestHandleIfNeeded(userAgent, startTrigger)
    }

    suspend fun requestHandleIfNeeded(userAgent: UserAgent, trigger: String) {
        ProfileSessionCreator(this, userAgent, trigger).run()
    }

    fun updateProfileFlags(profileGuid: String, isManual: Boolean) {
        val current = profileFlags.firstOrNull { it.profileGuid == profileGuid }
        if (current != null) {
            if (!isManual || current.autoHandleToolTipShown) return
            current.autoHandleToolTipShown = true
        } else {
            profileFlags = profileFlags + NgpStoreApi.ProfileFeatureFlags().apply {
                this.profileGuid = profileGuid
                autoHandleToolTipShown = isManual
            }
        }
        storeApi?.writeFeatureFlagsStore(NgpStoreApi.FeatureFlagsBlob().apply {
            creationTimeInMs = System.currentTimeMillis()
            flags = profileFlags
            writer = context.packageName
        })
    }

    fun refreshFeatureFlags() {
        storeApi?.readFeatureFlagsStore(FeatureFlagsStoreCallback(FeatureFlagsListener(this)))
    }

    override suspend fun fetchSuggestedHandle(): HandleStatusResult {
        val profileGuid = userAgent.currentProfileGuid ?: ""
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch(ExceptionLogger(CoroutineExceptionHandler.Key)) {
                FlagsFetchAction(FlagsFetcher(userAgent, true, profileGuid), this@AutoHandleManager, profileGuid, continuation).fetch()
            }
        }
    }

    override suspend fun usePrefetchedSuggestedHandle(): HandleStatusResult? {
        mutex.withLock {
            val handle = storedHandles().firstOrNull() ?: return null
            saveHandles(storedHandles() - handle)
            return HandleStatusResult(SuggestHandleErrorCode.SUCCESS, handle)
        }
    }

    override fun onSetHandleResult(result: Any?) {
        // Once a profile has its handle, the prefetched suggestions are fetched again on the next request.
        if ((result as? SetHandleRequest.Result)?.status == HandleStatus.SUCCESS) {
            saveHandles(emptySet())
        }
    }

    override fun suggestHandleTooltipShown() {
        userAgent.currentProfileGuid?.let { updateProfileFlags(it, isManual = true) }
    }

    private fun prefs() = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private fun storedHandles(): Set<String> = prefs().getStringSet(handlesKey, null) ?: emptySet()

    private fun saveHandles(handles: Set<String>) {
        prefs().edit().putStringSet(handlesKey, handles).apply()
    }

    companion object {
        private val logTag = ProfileFlagsFetchAction.decodeString("")
        private val resultLogPrefix = ProfileFlagsFetchAction.decodeString("")
        private val startTrigger = ProfileFlagsFetchAction.decodeString("")
        private val prefsName = ProfileFlagsFetchAction.decodeString("")
        private val handlesKey = ProfileFlagsFetchAction.decodeString("")

        fun countStoredHandles(manager: AutoHandleManager): Int = manager.storedHandles().size

        fun storeHandle(manager: AutoHandleManager, handle: String) {
            manager.saveHandles(manager.storedHandles() + handle)
        }

        fun logFetchResult(manager: AutoHandleManager, result: HandleStatusResult, isManual: Boolean, trigger: String) {
            Log.debug(logTag, resultLogPrefix + trigger + isManual + result + countStoredHandles(manager))
        }
    }
}
