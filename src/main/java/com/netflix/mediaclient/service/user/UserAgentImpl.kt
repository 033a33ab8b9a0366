/*
 * Keeps the signed-in user and profile state and handles profile selection, login, SSO, handle
 * changes and several logout paths. setLocator must run first, because it builds profileState,
 * profileGateState and ngpConfigFetcher. execute then builds mslSession, restores the saved
 * profiles and credentials from preferences, picks an account workflow and starts it. Logout
 * requests go through performClientLogout, which gates on checkLoginPreconditions and hands off to
 * LogoutManager. performLogoutCleanup wipes local account state and tells the registered listeners
 * last. Sibling agents are looked up lazily through the AgentRegistry held by the base class.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import account.AccountSyncTask
import account.AccountWorkflow
import account.RefreshAccountTask
import account.SessionCheckTask
import account.UserAgentStrategy
import app.agent.AgentLocator
import app.agent.AgentRegistry
import app.agent.BaseAgent
import agent.SessionTracking
import app.cipher.AuthConfig
import app.cipher.SecureJsonStore
import app.controller.AppContextHolder2
import app.controller.CloudGameSessionController
import app.controller.DownloadAgent
import app.config2.ProfileGateKind
import app.config2.UserSessionAgent
import credentials.UserCredentials
import app.graphql3.GraphQlRepositoryImpl
import graphqltypes.ProfileGateType
import app.deviceauth.LicenseAgentApi
import app.deviceauth.LicenseManager
import app.account.sync.LogoutManager
import app.netcache.LazyLogFlusher
import app.netcache.PeriodicSyncService
import app.playeraccess.AccessContext
import app.playeraccess.AccessResult
import app.session.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.BuildInfo
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.PrefsEditor
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import netflix.tracking.codec.EventLoggerImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Concrete implementation of our User Agent.
 */
class UserAgentImpl(context: PlatformClientContext?, lazyDeps: List<String>) : BaseAgent(context!!, lazyDeps), UserAgent, UserAgentStrategy {

    /**
     * Manages state of user's profile.
     */
    override lateinit var profileState: UserSessionManager

    /**
     * Manages state of profile lock.
     */
    lateinit var profileGateState: ProfileGateState

    /**
     * Created in execute; as a lateinit, reading it before then throws. requestMslLogout and
     * performClientLogout clear its token to stop automatic MSL login.
     */
    override lateinit var mslSession: ZenvaDexWriter
    /**
     * Created in setLocator and null until then. getNgpLoginConfiguration and onSessionReady
     * dereference it with !!, so calling them before setLocator throws.
     */
    @JvmField
    var ngpConfigFetcher: LoginConfigManager? = null
    /**
     * Main-looper handler handed to UserSessionManager, LoginWorkflow, SsoLoginTask and
     * UserStatusNotifier, so their callbacks and listener notifications are posted to the main
     * thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One instance for the agent's lifetime, passed to every SsoLoginTask that startSsoFlow
     * creates, so successive SSO runs share it.
     */
    @JvmField
    val ssoRequestCache = EventLoggerImpl()
    /**
     * Concurrent key set, so listeners can be added or removed from any thread while a
     * notification iterates it. Adding the same listener twice keeps one entry.
     */
    @JvmField
    val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    @JvmField
    val agentName: String = StringDecodingContinuation.decodeString("")
    // Log tag of the logout steps.
    private val tag: String = StringDecodingContinuation.decodeString("")
    /**
     * Only oneTimeDeleteUserData reads this here, and it clears the flag as it reports it.
     */
    @JvmField
    var deleteUserDataPending = false
    /**
     * checkLoginPreconditions flips this to true when a logout is allowed through, so a second
     * logout arriving meanwhile returns early. loginUser resets it to false, which lets the next
     * logout through.
     */
    @JvmField
    val loginInProgress = AtomicBoolean(false)
    /**
     * Resolved on first access through the locator, so setLocator must have run by then. The !!
     * throws if no LazyLogFlusher agent is registered.
     */
    @JvmField
    val playerAgentLazy: Lazy<LazyLogFlusher> = lazy {
        (super.getLocator() as AgentRegistry).findAgent(LazyLogFlusher::class.java)!! as LazyLogFlusher
    }
    /**
     * First resolved inside setLocator when LoginConfigManager is built; later callers get the
     * same instance. The !! throws if the registry has no LicenseAgentApi agent.
     */
    @JvmField
    val profileRepositoryLazy: Lazy<LicenseAgentApi> = lazy {
        (super.getLocator() as AgentRegistry).findAgent(LicenseAgentApi::class.java)!! as LicenseAgentApi
    }
    /**
     * First resolved in execute to get the DRM session that keys the secure JSON store.
     */
    @JvmField
    val deviceAuthAgentLazy: Lazy<DeviceAuthAgent> = lazy {
        (super.getLocator() as AgentRegistry).findAgent(DeviceAuthAgent::class.java)!! as DeviceAuthAgent
    }

    override fun getUserState(): UserAgent.UserState {
        return profileState.getUserState()
    }

    /**
     * Every state other than LOGGED_OUT counts as logged in, including states where profile setup
     * is still pending.
     */
    public override fun isUserLoggedIn(): Boolean {
        return profileState.getUserState() != UserAgent.UserState.LOGGED_OUT
    }

    /**
     * shouldShowProfileGateOrMenu returns true at once when this same needsProfileSetup call
     * yields false.
     */
    override val isProfileReadyToUse: Boolean
        get() = profileState.needsProfileSetup()

    /**
     * Copies the list into a new array on each call. Returns null when no profile list was loaded,
     * and an empty array when an empty list was loaded.
     */
    public override fun getAllProfiles(): Array<UserProfile>? {
        return if (profileState.profiles != null) profileState.profiles!!.toTypedArray() else null
    }

    override val currentProfile: UserProfile?
        get() = profileState.currentProfile

    /**
     * The profile's primary language wins unless there is no current profile or the language is
     * blank. For example, a profile with language "" falls back to the language of the locale held
     * by LanguageStore.
     */
    override val currentAppLanguage: String
        get() {
            val currentProfile: UserProfile? = profileState.currentProfile
            val appLanguage = if (currentProfile != null && !StringUtils.isBlank(currentProfile.primaryLanguage)) {
                currentProfile.primaryLanguage!!
            } else {
                LanguageStore.getInstance(context).getCurrentLocale().language!!
            }
            return appLanguage
        }

    /**
     * Null when no profile is selected or the profile has no ucid.
     */
    override fun getCurrentPlayerId(): String? {
        val currentProfile: UserProfile? = profileState.currentProfile
        return currentProfile?.ucid
    }

    /**
     * requestMslLogout and performClientLogout cast this user store to UserCredentialRegistry to
     * read the user id.
     */
    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        return profileState.userStore
    }

    override val currentProfileGuid: String?
        get() {
            val currentProfile: UserProfile? = profileState.currentProfile
            return currentProfile?.profileGuid
        }

    override val isCurrentProfileActivated: Boolean
        get() = profileState.pinVerified

    /**
     * Queues three keys on the editor, then writes false under a fourth key unless its name is
     * blank. A failure on that write is logged and swallowed so the queued keys still commit.
     */
    override fun clearSavedState() {
        val userAgent: UserSessionManager = profileState

        val editor = PrefsEditor(userAgent.appContext)
        editor.addKey(StringDecodingContinuation.decodeString(""))
        editor.addKey(StringDecodingContinuation.decodeString(""))
        editor.addKey(StringDecodingContinuation.decodeString(""))
        val mslBlobPref = StringDecodingContinuation.decodeString("")
        if (StringUtils.isBlank(mslBlobPref)) {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        } else {
            try {
                editor.sharedEditor.putBoolean(mslBlobPref, false)
            } catch (t: Throwable) {
                Log.error(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), t)
            }
        }
        // One commit applies every queued change together.
        editor.commit()
    }

    override fun addListener(userStatusListener: UserStatusListener) {
        listeners.add(userStatusListener)
    }

    override fun getAgentName(): String {
        return agentName
    }

    /**
     * A cached config is handed to the callback at once. The fetcher then refetches only if its
     * ready flag was set, clearing the flag so the next cached call returns early. With no cache,
     * the callback is queued on the fetcher and a fetch is requested.
     */
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        val fetcher: LoginConfigManager = ngpConfigFetcher!!

        val config = fetcher.loadCachedConfig()
        if (config != null) {
            Log.info(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            callback.onLoginConfigSuccess(config)
            // Cached config already delivered and no refresh pending, so no request is made.
            if (!fetcher.ready) return
            Log.info(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            fetcher.ready = false
        } else {
            // The callback list belongs to the fetcher, so additions take its lock.
            synchronized(fetcher.lock) {
                fetcher.callbacks.add(callback)
            }
        }

        fetcher.requestLoginConfig()
    }

    /**
     * Order matters: the MSL session and the secure store come first, then the saved profiles and
     * credentials are restored, then the last user is selected and, last, a workflow is started
     * that reads the restored user key.
     */
    @Throws(JSONException::class)
    override fun execute() {
        mslSession = ZenvaDexWriter(context, super.getLocator())
        val deviceIdentifier = deviceAuthAgentLazy.value.getDrmSession()
        // Replaces the process-wide AuthConfig store with one tied to this device's DRM session.
        AuthConfig.instance.store = SecureJsonStore(context, deviceIdentifier)
        val userAgent = profileState

        // Restore the saved profile list
        val profilesInfoKey = StringDecodingContinuation.decodeString("")
        // Null when nothing was saved; profileState.profiles is then left unchanged.
        val lastSignedinUserProfilesInfo = PrefsUtils.getString2(userAgent.appContext, profilesInfoKey, null)
        val `object` = arrayOf<Any?>(lastSignedinUserProfilesInfo)
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), *`object`)
        if (lastSignedinUserProfilesInfo != null) {
            userAgent.profiles = UserProfileHelper.parseProfiles(lastSignedinUserProfilesInfo)
        } else {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        }
        val userCredentialsString = PrefsUtils.getString2(userAgent.appContext, StringDecodingContinuation.decodeString(""), null)
        val userCredObj = arrayOf<Any?>(userCredentialsString)
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), *userCredObj)
        var userCredentials: UserCredentials? = null
        // A saved but blank credential string sets user to null, while a missing preference leaves
        // user untouched.
        if (userCredentialsString != null) {
            if (Log.isDebugEnabled) {
                Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString("") + userCredentialsString)
            }
            if (!StringUtils.isBlank(userCredentialsString)) {
                userCredentials = UserCredentials(userCredentialsString)
                if (Log.isDebugEnabled) {
                    Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString("") + userCredentials)
                }
            }
            userAgent.user = userCredentials
        } else {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        }
        val lastSignedInUserKey = userAgent.getUserKey()
        val keyObj = arrayOf<Any?>(lastSignedInUserKey)
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), *keyObj)

        // Set this as active user
        val manager = (userAgent.agentLocator as AgentRegistry).agentsByName[StringDecodingContinuation.decodeString("")] as LicenseManager
        // The user is restored only if the license manager holds an entry for the key: the user id
        // is set and the profile selected in RESTORED mode. Otherwise no user is made active here.
        if (!manager.hasKeyEntry(lastSignedInUserKey)) {
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        } else {
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            userAgent.userStore.setUserId(lastSignedInUserKey)
            userAgent.selectProfile(lastSignedInUserKey, ProfileSelectMode.RESTORED)
        }

        // Debug builds only register the headless auth receiver for two actions. API 33 and later
        // require an explicit export flag, and RECEIVER_EXPORTED lets other apps send these
        // broadcasts.
        if (BuildInfo.isDebugBuild(context)) {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            val accountDataFilter = IntentFilter(StringDecodingContinuation.decodeString(""))
            val syncDataFilter = IntentFilter(StringDecodingContinuation.decodeString(""))
            val headlessReceiver = HeadlessAuthReceiver(this)
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(headlessReceiver, accountDataFilter, Context.RECEIVER_EXPORTED)
                context.registerReceiver(headlessReceiver, syncDataFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(headlessReceiver, accountDataFilter)
                context.registerReceiver(headlessReceiver, syncDataFilter)
            }
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        }

        // Pick the account workflow from the last signed in user and start it
        val agent = super.getLocator()
        // The key is read again after the restore above.
        val lastSignedInUserKey2 = profileState.getUserKey()
        val lastSignedInUserExists = !StringUtils.isBlank(lastSignedInUserKey2)

        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), lastSignedInUserKey2, lastSignedInUserExists)
        // Three cases: a key with a license entry runs SessionCheckTask, a key without one runs
        // AccountSyncTask for that key, and a blank key runs RefreshAccountTask.
        // SessionTracking.workflowName is set before each is built.
        val workflow: AccountWorkflow = if (lastSignedInUserExists) {
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), lastSignedInUserKey2)
            val registry = agent as AgentRegistry
            val repository = registry.findAgent(LicenseAgentApi::class.java) as LicenseManager
            if (repository.hasKeyEntry(lastSignedInUserKey2)) {
                SessionTracking.workflowName = StringDecodingContinuation.decodeString("")
                SessionCheckTask(registry)
            } else {
                SessionTracking.workflowName = StringDecodingContinuation.decodeString("")
                AccountSyncTask(registry, lastSignedInUserKey2)
            }
        } else {
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            SessionTracking.workflowName = StringDecodingContinuation.decodeString("")
            RefreshAccountTask(agent)
        }
        // The workflow gets this agent before it runs, since it receives no other reference to it.
        workflow.userAgent = this
        workflow.execute()
    }

    /**
     * Reports OK through onStatusChanged, then requests the login config when the license manager
     * has no entry for the current profile guid. That includes the case with no profile selected,
     * where the guid is null.
     */
    override fun onSessionReady() {
        val status = StatusCodes.OK
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString("") + status.isSucceeded())
        onStatusChanged(status)
        val repository = profileRepositoryLazy.value
        val currentProfileGuid = currentProfileGuid
        if (!(repository as LicenseManager).hasKeyEntry(currentProfileGuid)) {
            ngpConfigFetcher!!.requestLoginConfig()
        }
    }

    /**
     * A null or blank token, or no current profile, is ignored. Otherwise the token is stored on
     * the profile and the profile is saved.
     */
    override fun onGamerAccessTokenRenewed(token: String?) {
        if (!StringUtils.isBlank(token)) {
            val currentProfile = profileState.currentProfile
            if (currentProfile != null) {
                Log.info(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
                currentProfile.gamerAccessToken = token
                profileState.saveProfile(currentProfile)
            }
        }
    }

    /**
     * Returns false without suspending when the SSO config disables shared logout. Otherwise it
     * suspends until SharedLogoutStoreCallback resumes the continuation with the result of reading
     * the logout store. suspendCoroutine allows exactly one resume.
     */
    override suspend fun performSharedLogoutCheck(): Boolean {
        var sharedLogoutDisabledByConfig = false
        val stateAgent = (super.getLocator() as AgentRegistry).findAgent(UserSessionAgent::class.java)!!
        val configStore = (stateAgent as UserSessionAgent).stateHolder.value
        val config = configStore.getConfig()

        val ssoConfig = config.ssoConfig
        // Comparing with Boolean.TRUE treats a null flag as not disabled.
        if (ssoConfig != null && java.lang.Boolean.TRUE == ssoConfig.isSharedLogoutDisabled) {
            sharedLogoutDisabledByConfig = true
        }
        if (sharedLogoutDisabledByConfig) {
            Log.info(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            return false
        }

        return suspendCoroutine { continuation: Continuation<Boolean> ->
            val registry = super.getLocator() as AgentRegistry
            val ngpStore = registry.ngpStore
            val callback = SharedLogoutStoreCallback(this, continuation)
            ngpStore.readLogoutStore(callback)
        }
    }

    override fun removeListener(userStatusListener: UserStatusListener) {
        listeners.remove(userStatusListener)
    }

    /**
     * Unlike performClientLogout, this clears the MSL token for every call, before the
     * preconditions. It starts LogoutManager with no callback and runs performLogoutCleanup
     * straight away instead of waiting for the request.
     */
    override fun requestMslLogout() {
        val session = mslSession
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), session.token, StringDecodingContinuation.decodeString(""))
        session.setToken(null)
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))

        // True means the agent is not ready, nobody is logged in or a logout is already running,
        // so nothing else happens.
        if (checkLoginPreconditions(null)) {
            return
        }

        val reason: UserAgent.LogoutReason = UserAgent.LogoutReason.MSL_LOGOUT
        SessionTracking.logMessage(reason.toTrackingName())
        val token = (getMSLUserCredentialRegistry() as UserCredentialRegistry).userId
        val store = profileState.userStore
        com.netflix.mediaclient.service.user.UserCredentials(token, null, store)
        val mgr = LogoutManager(graphQLRepository as GraphQlRepositoryImpl, null)
        mgr.start()
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        performLogoutCleanup(reason)
    }

    /**
     * Returns null for a blank token or one without a license entry. Otherwise it returns new
     * credentials for the token with no store attached.
     */
    override fun getMSLUserCredentialRegistry(token: String?): MSLUserCredentialRegistry? {
        val repo = profileRepositoryLazy.value
        if (StringUtils.isBlank(token)) {
            return null
        }

        if (!(repo as LicenseManager).hasKeyEntry(token)) {
            Log.warn(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), token)
            return null
        }

        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), token)
        return com.netflix.mediaclient.service.user.UserCredentials(token, null, null)
    }

    /**
     * Network state is checked once per call: ObjAdapterB is used when connected or connecting,
     * StringDecryptor otherwise, with the same arguments either way.
     */
    override fun selectProfile(userKey: String?, profileId: String?, callback: UserAgentCallback?) {
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString("") + userKey)
        val profileRepository = profileRepositoryLazy.value
        val playerAgent = playerAgentLazy.value
        val operation: AsyncSelectOperationBase
        if (NetworkUtils.isNetworkConnectedOrConnecting(context)) {
            operation = ObjAdapterB(this, profileRepository, playerAgent)
        } else {
            operation = StringDecryptor(this, profileRepository, playerAgent)
        }
        operation.select(userKey, profileId, callback)
    }

    /**
     * Returns true when the caller must stop, after telling any callback through onLogoutComplete.
     * Not ready gives NOT_READY and an identity ErrorOccurred event; not logged in gives OK; a
     * logout already in progress gives OK. Returns false only after claiming loginInProgress.
     */
    @Synchronized
    fun checkLoginPreconditions(callback: UserAgentCallback?): Boolean {
        if (!isReady()) {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            val status: Status = StatusCodes.NOT_READY
            val errorReason = status.getStatusCode()
            val eventLog = ErrorOccurred(
                null, ErrorType.identity,
                ErrorDetails(errorReason.value.toString(), errorReason.name, null, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
            Logger.logEvent(eventLog)
            if (callback != null) {
                callback.onLogoutComplete(status, null)
            }
            return true
        }

        if (!isUserLoggedIn()) {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            val status = StatusCodes.OK
            if (callback != null) {
                callback.onLogoutComplete(status, null)
            }
            return true
        }

        // getAndSet returns the old value, so only the first caller since the last reset sees
        // false and proceeds.
        if (loginInProgress.getAndSet(true)) {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            val status = StatusCodes.OK
            if (callback != null) {
                callback.onLogoutComplete(status, null)
            }
            return true
        }

        return false
    }

    @Synchronized
    fun performClientLogout(reason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString("") + reason)

        // When logout is due to failed account switch, MSL credentials shall not be wiped
        if (reason != UserAgent.LogoutReason.SHARED_LOGOUT) {
            Log.debug(StringDecodingContinuation.decodeString(""), tag + StringDecodingContinuation.decodeString(""))
            val session = mslSession
            // Nullify MSL session credentials so the automatic MSL login is prevented
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), session.token, StringDecodingContinuation.decodeString(""))
            session.setToken(null)
        }

        if (checkLoginPreconditions(callback)) {
            return
        }

        // Tracking records the reason only for logouts that passed the precondition check.
        SessionTracking.logMessage(reason.toTrackingName())
        val token = (getMSLUserCredentialRegistry() as UserCredentialRegistry).userId
        val store = profileState.userStore
        com.netflix.mediaclient.service.user.UserCredentials(token, null, store)
        val requestCallback = LogoutRequestCallbackImpl(this, reason, callback)
        val mgr = LogoutManager(graphQLRepository as GraphQlRepositoryImpl, requestCallback)
        mgr.start()
    }

    /**
     * Each reason maps to an event name for the SignedOut event, and the when is exhaustive over
     * the seven reasons shown. The periodic sync service is reinitialized on the main thread,
     * directly or through a Main-dispatched coroutine.
     */
    fun performLogoutCleanup(reason: UserAgent.LogoutReason) {
        val eventReason = when (reason) {
            UserAgent.LogoutReason.ACCESS_REVOKED -> ""
            UserAgent.LogoutReason.ACCESS_EXPIRED -> ""
            UserAgent.LogoutReason.USER_LOGOUT -> ""
            UserAgent.LogoutReason.SHARED_LOGOUT -> ""
            UserAgent.LogoutReason.MSL_LOGOUT -> ""
            UserAgent.LogoutReason.PENDING_LOGOUT -> ""
            UserAgent.LogoutReason.TOKENS_EXCEEDED -> ""
        }

        Logger.logEvent(SignedOut(StringDecodingContinuation.decodeString(eventReason)))
        val uiHandler = MainThreadUtils.mainHandler
        // Running inline on the main looper avoids posting a coroutine when the work is already on
        // the right thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            (playerAgentLazy.value as PeriodicSyncService).reinitialize()
        } else {
            launch(Dispatchers.Main) {
                (playerAgentLazy.value as PeriodicSyncService).reinitialize()
            }
        }

        // Dropping the LanguageStore singleton under its own lock makes the next getInstance build
        // a fresh one, so currentAppLanguage stops using the old account's locale.
        val factory = LanguageStore.getInstance(context)
        synchronized(factory) {
            LanguageStore.instance = null
            PrefsUtils.removePref(factory.context, StringDecodingContinuation.decodeString(""))
        }

        // Profile state is logged out before the license session is released.
        profileState.logout(reason)
        (profileRepositoryLazy.value as LicenseManager).releaseSession()

        // Only when a DownloadAgent is registered and has a session launcher is its stored string
        // cleared; otherwise this step is skipped.
        val agent = (super.getLocator() as AgentRegistry).findAgent(DownloadAgent::class.java) as DownloadAgent?
        if (agent != null) {
            Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            val controller = (agent as CloudGameSessionController).sessionLauncher
            if (controller != null) {
                val arcadeContext = (controller.userSession.contextHolder as AppContextHolder2).context
                PrefsUtils.putString(arcadeContext, StringDecodingContinuation.decodeString(""), null)
            }
        }

        // As we are logging out simply cleanup all account context from preferences
        clearSavedState()
        // The games menu is reset after the preferences are cleared.
        GamesMenuPopupWindow.reset()
        // Listeners are told last, through mainHandler, once all local state is gone.
        UserStatusNotifier.notifyUserLoggedOut(mainHandler, listeners, reason)
    }

    /**
     * True when needsProfileSetup is false. Otherwise true only if the gate is not bypassed and
     * the configured type maps to PROFILE_GATE or MENU. For example, not bypassed with MENU fails
     * the first check and passes the second; bypassed, or any other type, gives false.
     */
    override fun shouldShowProfileGateOrMenu(): Boolean {
        if (!profileState.needsProfileSetup()) {
            return true
        }

        val gateState = profileGateState as MutableProfileGateState
        if (!gateState.isBypassed) {
            val gateType = (gateState.user as UserSessionAgent).stateHolder.value.getConfig().getProfileGateType()
            val gateKind = when (gateType) {
                ProfileGateType.MENU -> ProfileGateKind.MENU
                ProfileGateType.PROFILE_GATE -> ProfileGateKind.PROFILE_GATE
                else -> ProfileGateKind.NONE
            }
            if (gateKind == ProfileGateKind.PROFILE_GATE) {
                return true
            }
        }

        val menuState = profileGateState as MutableProfileGateState
        if (!menuState.isBypassed) {
            val gateType = (menuState.user as UserSessionAgent).stateHolder.value.getConfig().getProfileGateType()
            val gateKind = when (gateType) {
                ProfileGateType.MENU -> ProfileGateKind.MENU
                ProfileGateType.PROFILE_GATE -> ProfileGateKind.PROFILE_GATE
                else -> ProfileGateKind.NONE
            }
            if (gateKind == ProfileGateKind.MENU) {
                return true
            }
        }

        return false
    }

    /**
     * The attempt time is saved before the config is read, so it is recorded even when SSO is
     * disabled. Success notifies listeners and returns SUCCESS with the ssoTokenSignIn gate
     * reason. NOT_AVAILABLE, NO_TOKEN and CANCELED count as SKIPPED with the code name as message.
     * Any other status returns ERROR carrying that status.
     */
    override suspend fun startSsoFlow(): AccessResult {
        val appContext = context
        PrefsUtils.putLong(appContext, StringDecodingContinuation.decodeString(""), System.currentTimeMillis())
        PrefsUtils.commitPrefsAsync(appContext)

        val agent = (super.getLocator() as AgentRegistry).findAgent(UserSessionAgent::class.java)!!
        val config = (agent as UserSessionAgent).stateHolder.value.getConfig()

        val ssoConfig = config.ssoConfig
        // A null disabled flag means SSO proceeds.
        if (ssoConfig != null && java.lang.Boolean.TRUE == ssoConfig.isSsoDisabled) {
            Log.info(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            return AccessResult(AccessContext.SKIPPED, StatusCodes.OK, StringDecodingContinuation.decodeString(""))
        }

        val callerHandler = mainHandler
        val repository = profileRepositoryLazy.value
        val registry = super.getLocator() as AgentRegistry
        val ngpStore = registry.ngpStore
        val cache = ssoRequestCache
        val task = SsoLoginTask(callerHandler, this, repository, ngpStore, cache)
        val status = task.runSsoLogin()

        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString("") + status)
        if (status.isSucceeded()) {
            UserStatusNotifier.notifyUserLoggedIn(mainHandler, listeners)
            return AccessResult(AccessContext.SUCCESS, StatusCodes.OK, gateReason = ProfileGateReason.ssoTokenSignIn)
        } else if (status.getStatusCode() == StatusCode.SSO_NOT_AVAILABLE
            || status.getStatusCode() == StatusCode.SSO_NO_TOKEN
            || status.getStatusCode() == StatusCode.SSO_CANCELED
        ) {
            return AccessResult(AccessContext.SKIPPED, StatusCodes.OK, status.getStatusCode().name)
        }
        return AccessResult(AccessContext.ERROR, status, StringDecodingContinuation.decodeString(""))
    }

    /**
     * The handle request runs on the IO dispatcher, and its result is returned to the caller's
     * context.
     */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result {
        return withContext(Dispatchers.IO) {
            SetHandleTask(this@UserAgentImpl, handle).run()
        }
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        PairTargetAdapter(this).refresh(callback, false)
    }

    /**
     * A plain user logout, so the MSL token is cleared.
     */
    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.USER_LOGOUT, callback)
    }

    /**
     * Reports the pending flag and clears it, so a true is returned once until the flag is set
     * again. This method is not synchronized.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val deleteAccount = deleteUserDataPending
        if (deleteAccount) {
            deleteUserDataPending = false
        }
        return deleteAccount
    }

    /**
     * Uses the same config check as performSharedLogoutCheck and returns quietly when shared
     * logout is disabled. SHARED_LOGOUT leaves the MSL token in place.
     */
    @Synchronized
    override fun requestSharedLogout() {
        var sharedLogoutDisabledByConfig = false
        val stateAgent = (super.getLocator() as AgentRegistry).findAgent(UserSessionAgent::class.java)!!
        val configStore = (stateAgent as UserSessionAgent).stateHolder.value
        val config = configStore.getConfig()

        val ssoConfig = config.ssoConfig
        if (ssoConfig != null && java.lang.Boolean.TRUE == ssoConfig.isSharedLogoutDisabled) {
            sharedLogoutDisabledByConfig = true
        }
        if (sharedLogoutDisabledByConfig) {
            Log.info(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            return
        }
        performClientLogout(UserAgent.LogoutReason.SHARED_LOGOUT, null)
    }

    @Synchronized
    override fun requestNgpAccessLogout(reason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        performClientLogout(reason, callback)
    }

    /**
     * Must run before execute and before any lazy agent lookup. It stores the locator first, then
     * requires a UserSessionAgent (failing with IllegalArgumentException), takes the gate state
     * from it and builds the session manager. Last, it creates the login config fetcher.
     */
    override fun setLocator(locator: AgentLocator) {
        this.locator = locator
        val registry = locator as AgentRegistry
        val stateAgent = requireNotNull(registry.findAgent(UserSessionAgent::class.java)) {
            StringDecodingContinuation.decodeString("")
        }
        profileGateState = (stateAgent as UserSessionAgent).accountSupplier.value
        val manager = UserSessionManager(
            clientContext,
            mainHandler,
            locator
        )
        profileState = manager
        // This is the first resolution of the lazy repository, so it depends on the locator
        // assigned above.
        val repo = profileRepositoryLazy.value
        ngpConfigFetcher = LoginConfigManager(
            context,
            repo
        )
    }

    /**
     * Changes only the in-memory profile, with no saveProfile call, and does nothing when no
     * profile is selected.
     */
    override fun setPreferredLanguage(gamePreferredLang: String) {
        val currentUser = profileState.currentProfile
        if (currentUser != null) {
            currentUser.gamePreferredLanguage = gamePreferredLang
        }
    }

    override fun getLocator(): AgentLocator? {
        return super.getLocator()
    }

    /**
     * Records the login time and resets loginInProgress so a later logout passes the precondition
     * check. It then starts LoginWorkflow, wrapping the caller's callback in
     * LoginWorkflowCallback.
     */
    override fun loginUser(loginParams: LoginParams, workflowCallback: UserAgentCallback) {
        Log.debug(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
        val appContext = context
        PrefsUtils.putLong(appContext, StringDecodingContinuation.decodeString(""), System.currentTimeMillis())
        PrefsUtils.commitPrefsAsync(appContext)
        loginInProgress.set(false)
        val loginWorkflowCallback = LoginWorkflowCallback(this, workflowCallback)
        val workflow = LoginWorkflow(mainHandler, this, profileRepositoryLazy.value)
        workflow.start(loginParams, loginWorkflowCallback, true)
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

}
