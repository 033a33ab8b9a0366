/*
 * Runs as an agent that, on execute(), reads stored credentials from preferences, may start a
 * development-type logging session, and then builds one shared DeviceIdProvider, a
 * ControllerDetector, a DownloadState and a GameSessionReporter before reporting StatusCodes.OK.
 * onLoginEvent, getDeviceId and onPlayerAccessChanged all work through the two nullable fields
 * that execute() fills, so they do nothing or return null until execute() has run.
 * SessionHolder.sessionId and SessionHolder.hasCredentials are the shared state: execute() reads
 * and writes them, and the log line reads the current session id. Profile activation changes start
 * or stop gameplay tracking on the reporter, and a player change clears its timing and id cache.
 */
package app.controller

import app.agent.StringCipher
import app.agent.BaseAgent
import app.graphql2.GraphQLClient
import app.playeraccess.LogoutResumeCallback
import app.session.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.pft.RunTest
import com.netflix.cl.model.pft.RunType
import com.netflix.cl.model.pft.SourceCodeReference
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Agent entry point that wires together detectors, repositories and event stores.
 */

class CloudGameSessionController(context: PlatformClientContext, list: List<String>) :
    BaseAgent(context, list), DownloadAgent {

    /**
     * Null until execute() assigns it; getDeviceId returns null and onPlayerAccessChanged is a
     * no-op while it is unset.
     */
    var accessMonitor: GameSessionReporter? = null
    /**
     * Assigned only in execute(); onLoginEvent silently does nothing before that.
     */
    var sessionLauncher: DownloadState? = null

    /**
     * Acts only when the launcher exists and the user state is LOGGED_IN; in that case it wraps
     * the caller's callback in a LoginCallback and hands it to a GraphQL fetch, otherwise it just
     * logs and the callback is never passed on.
     */
    fun onLoginEvent(callback: LogoutResumeCallback) {
        sessionLauncher?.let {
            Log.d(loginTag, loginLogMessage)
            if (it.userSession.userAgent.getUserState() == UserAgent.UserState.LOGGED_IN) {
                LoginCallback(
                    callback,
                    it.userSession
                ).let { loginCallback ->
                    val token = it.userSession.userAgent.currentProfile?.gamerAccessToken
                    val userAgent = it.userSession.userAgent

                    // The client gets the user agent, the preference stored under tokenKey (empty
                    // string when absent) and the current profile's gamer token, which is null
                    // when there is no current profile; the cast throws ClassCastException if the
                    // session's contextHolder is not an AppContextHolder2.
                    GraphQLClient(
                        userAgent,
                        PrefsUtils.getString2(
                            (it.userSession.contextHolder as AppContextHolder2).context,
                            tokenKey,
                            ""
                        ),
                        token
                    ).launchFetch(loginCallback)

                }
            } else Log.d(loginTag, notLoggedInMessage)
        }
    }

    /**
     * UI visibility callbacks are accepted but ignored by this agent.
     */
    override fun onNetflixUiShown() {

    }

    override fun onNetflixUiHidden() {

    }

    override fun getAgentName(): String = agentNameValue

    /**
     * Credentials are read and any session started before the helpers are built, and
     * onStatusChanged(OK) comes last so the status is reported only once both fields are set.
     */
    override fun execute() {
        val context = clientContext.getContext()
        Log.a(logTag, startMessage)

        // A null default, unlike the empty default in onLoginEvent, lets the checks below tell a
        // missing value apart from a stored one.
        val accessToken = PrefsUtils.getString2(context, accessTokenKey, null)
        val name: String? = PrefsUtils.getString2(context, nameKey, null)
        // StringBuilder.append writes the text "null" for a null session id or name, so this logs
        // even before any session exists.
        Log.d(logTag,
            StringBuilder(logPrefix)
                .append(SessionHolder.sessionId)
                .append(separator)
                .append(name)
                .append(suffix)
                .toString()
        )

        val sourceCodeRef = SourceCodeReference(
            sourceFileName,
            sourceMethod,
            sourceFunction
        )

        // Read with a null default so that an absent preference never matches the development
        // marker.
        val tokenPref = PrefsUtils.getString2(context, tokenPrefKey, null)

        // The flag is only ever raised here, never cleared, so it stays true for the process once
        // both values were seen.
        if (name != null && accessToken != null) {
            SessionHolder.hasCredentials = true
            Log.a(logTag, sessionStartedMessage)
        }

        when {
            // Only the first matching branch runs. When the preference equals the marker, a new
            // session starts even if one already exists, and name is stored under deviceIdKey even
            // when it is null; for example, a matching marker with name "a" and no token starts a
            // session with a null token. Otherwise a session starts only if none exists and both
            // credentials are present, and with neither condition nothing starts.
            tokenPref != null && tokenPref == developmentRunMarker -> {
                Log.a(logTag, testRunPrefix + name)
                PrefsUtils.putString(context, deviceIdKey, name)
                SessionHolder.sessionId = Logger.INSTANCE.startSession(
                    RunTest(
                        null,
                        RunType.development,
                        sourceCodeRef,
                        null,
                        null,
                        name,
                        accessToken,
                        null
                    )
                )
            }

            SessionHolder.sessionId == null && accessToken != null && name != null -> {
                SessionHolder.sessionId = Logger.INSTANCE.startSession(
                    RunTest(
                        null,
                        RunType.development,
                        sourceCodeRef,
                        null,
                        null,
                        name,
                        accessToken,
                        null
                    )
                )

                // Logged after assignment so that the new id returned by startSession is shown.
                Log.a(logTag, "$sessionIdLabel${SessionHolder.sessionId}")
                Log.a(logTag, "$sessionPrefix$name")
            }
        }

        // One instance is shared by the detector, the launcher and the reporter, so all three see
        // the same cached id and the same timing values.
        val deviceIdProvider = DeviceIdProvider(clientContext.getContext())

        // The lambda defers the id lookup until each controller event is built, so each event gets
        // whatever id is cached at that moment.
        val controllerDetector = ControllerDetector(
            clientContext.getContext(),
            getDeviceId = { deviceIdProvider.getOrCreateDeviceId() }
        )

        val appContextProvider = AppContextHolder(clientContext.getContext())
        val appContextHolder2 = AppContextHolder2(clientContext.getContext())
        sessionLauncher = DownloadState(requireLocator(), clientContext, appContextProvider, deviceIdProvider, appContextHolder2)
        accessMonitor = GameSessionReporter(requireLocator(), deviceIdProvider, controllerDetector)
        onStatusChanged(StatusCodes.OK)
    }

    /**
     * Goes through the reporter's sessionState, so a call may fill or clear its id cache; it
     * returns null before execute().
     */
    fun getDeviceId(): String? {
        return accessMonitor?.sessionState?.getOrCreateDeviceId()
    }

    /**
     * Compares the stored activation flag with the user agent's current one. A drop from true to
     * false stops gameplay if it is active and skips the player-change check. Otherwise a rise
     * from false to true starts gameplay if it is inactive, and the player-change check then runs
     * even when the flag did not change.
     */
    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        val monitor = accessMonitor
        if (monitor != null) {
            val wasProfileActivated = monitor.profileActivated
            monitor.profileActivated = monitor.userAgent.isCurrentProfileActivated

            Log.a(
                stateLogTag,
                stateChangeFormat,
                wasProfileActivated, monitor.profileActivated
            )

            if (wasProfileActivated && !monitor.profileActivated) {
                Log.a(stateLogTag, deactivatedLogMessage)
                if (monitor.gameplayActive.get()) {
                    monitor.stopGameplay(logoutAction)
                }
            } else {
                if (!wasProfileActivated && monitor.profileActivated) {
                    Log.a(stateLogTag, activatedLogMessage)
                    if (!monitor.gameplayActive.get()) {
                        monitor.startGameplay(logoutReason)
                    }
                }

                if (GameSessionReporter.playerChanged(event)) {
                    // Zeroing both times makes getElapsedMillis return 0. With lastFetchTime at 0
                    // and cachedId null, the next getOrCreateDeviceId sees an elapsed time of 0,
                    // below the five-minute window, so it rebuilds the id from the stored
                    // preference or a fresh UUID.
                    monitor.sessionState.apply {
                        Log.a(resetLogTag, resetMessage)
                        startTime = 0L
                        accumulatedMillis = 0L
                        idCache.cachedId = null
                        idCache.lastFetchTime = 0L
                    }
                }
            }
        }
    }

    /**
     * All values are filled by initStrings when the class initialises, before any instance method
     * can read them.
     */
    companion object {
        private lateinit var contextParamName: String
        private lateinit var sessionIdLabel: String
        private lateinit var logoutReason: String
        private lateinit var sourceFunction: String
        private lateinit var loginTag: String
        private lateinit var notLoggedInMessage: String
        private lateinit var sourceMethod: String
        private lateinit var logPrefix: String
        private lateinit var logoutAction: String
        private lateinit var nameKey: String
        private lateinit var tokenPrefKey: String
        private lateinit var activatedLogMessage: String
        private lateinit var sessionPrefix: String
        private lateinit var eventParamName: String
        private lateinit var accessTokenKey: String
        private lateinit var testRunPrefix: String
        private lateinit var paramName: String
        private lateinit var separator: String
        private lateinit var deactivatedLogMessage: String
        private lateinit var suffix: String
        private lateinit var sessionStartedMessage: String
        private lateinit var sourceFileName: String
        private lateinit var logTag: String
        private lateinit var agentNameValue: String
        private lateinit var resetLogTag: String
        private lateinit var startMessage: String
        private lateinit var deviceIdKey: String
        private lateinit var statusValueName: String
        private lateinit var stateChangeFormat: String
        private lateinit var tokenValueName: String
        private lateinit var tokenKey: String
        private lateinit var stateLogTag: String
        private lateinit var contextValueName: String
        private lateinit var resetMessage: String
        private lateinit var loginLogMessage: String
        private lateinit var listParamName: String
        private lateinit var developmentRunMarker: String

        init {
            initStrings(false)
        }

        /**
         * Passing true runs the whole body twice, once through the recursive call with false and
         * once more after it, so every field ends up with the same value either way.
         */
        @JvmStatic
        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            contextParamName = StringCipher.decodeString("")
            sessionIdLabel = StringCipher.decodeString("")
            logoutReason = StringCipher.decodeString("")
            sourceFunction = StringCipher.decodeString("")
            loginTag = StringCipher.decodeString("")
            notLoggedInMessage = StringCipher.decodeString("")
            sourceMethod = StringCipher.decodeString("")
            logPrefix = StringCipher.decodeString("")
            logoutAction = StringCipher.decodeString("")
            nameKey = StringCipher.decodeString("")
            tokenPrefKey = StringCipher.decodeString("")
            activatedLogMessage = StringCipher.decodeString("")
            sessionPrefix = StringCipher.decodeString("")
            eventParamName = StringCipher.decodeString("")
            accessTokenKey = StringCipher.decodeString("")
            testRunPrefix = StringCipher.decodeString("")
            paramName = StringCipher.decodeString("")
            separator = StringCipher.decodeString("")
            deactivatedLogMessage = StringCipher.decodeString("")
            suffix = StringCipher.decodeString("")
            sessionStartedMessage = StringCipher.decodeString("")
            sourceFileName = StringCipher.decodeString("")
            logTag = StringCipher.decodeString("")
            agentNameValue = StringCipher.decodeString("")
            resetLogTag = StringCipher.decodeString("")
            startMessage = StringCipher.decodeString("")
            deviceIdKey = StringCipher.decodeString("")
            statusValueName = StringCipher.decodeString("")
            stateChangeFormat = StringCipher.decodeString("")
            tokenValueName = StringCipher.decodeString("")
            tokenKey = StringCipher.decodeString("")
            stateLogTag = StringCipher.decodeString("")
            contextValueName = StringCipher.decodeString("")
            resetMessage = StringCipher.decodeString("")
            loginLogMessage = StringCipher.decodeString("")
            listParamName = StringCipher.decodeString("")
            developmentRunMarker = StringCipher.decodeString("")
        }
    }
}
