/*
 * Turns game session activity into analytics events. Construction registers a GameSessionListener
 * with the registry's storage, binds a Handler to the registry's handler thread and starts a
 * heartbeat loop that runs only while the app is in the foreground. startGameplay and stopGameplay
 * bracket a play period by setting and clearing sessionState.startTime and by keeping the running
 * total in accumulatedMillis. Each GameplayStart, GameplayStop and GameHeartbeat is sent as a
 * priority event and, when the fallback store is enabled, is also written as JSON through
 * ContentLogger.
 */
package app.controller

import app.agent.StringCipher
import android.os.Handler
import app.agent.AgentLocator
import app.agent.AgentRegistry
import app.session.ActivityTracker
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.AppStateChanged
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.cl.model.game.AppStateType
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.SessionClock
import com.netflix.mediaclient.util.StringUtils
import provider.ContentEventType
import provider.ContentLogger
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GameSessionReporter(
    locator: AgentLocator,
    val sessionState: DeviceIdProvider,
    val listener: ControllerDetector
) {
    companion object {
        /**
         * True only when both the previous and current entries carry a non-null playerId and the
         * two differ; for example p1 to p2 gives true, while a null event, a missing side, or p1
         * to p1 gives false.
         */
        fun playerChanged(event: PlayerAccessEvent?): Boolean {
            if (event == null) return false
            val old = Optional.ofNullable(event.previous).map {
                it.playerId
            }.orElse(null)
            val new = Optional.ofNullable(event.current).map {
                it.playerId
            }.orElse(null)
            if (old == null || new == null) return false
            return old != new
        }

        /**
         * 60 seconds, which is 60000 ms between heartbeats.
         */
        val HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60L)
    }
    val handler: Handler
    /**
     * A single Runnable instance lets removeCallbacks in sendHeartbeat cancel exactly the pending
     * post.
     */
    val heartbeatRunnable = Runnable { sendHeartbeat() }
    val sessionStarted = AtomicBoolean(false)
    val gameplayActive = AtomicBoolean(false)

    var profileActivated = false
    var playing = false
    var appInForeground = false
    val userAgent: UserAgent
    val appStateSource: ActivityTracker

    init {
        val sessionListener = GameSessionListener(this)
        // The locator must be an AgentRegistry, and any other AgentLocator fails here with
        // ClassCastException.
        val agentLocator = locator as AgentRegistry
        handler = Handler(agentLocator.getHandlerThread().looper)
        appStateSource = agentLocator.getStorageHandle()
        agentLocator.getStorage().addListener(sessionListener)
        userAgent = agentLocator.findAgent(UserAgent::class.java) as UserAgent
        // This runs after userAgent and appStateSource are assigned, because refreshSessionState
        // reads both and may call startGameplay.
        refreshSessionState()
        handler.post(heartbeatRunnable)
        // A getColumnName() result of true maps to foregrounded, and false maps to backgrounded.
        val appState = if (appStateSource.getColumnName()) AppStateType.foregrounded else AppStateType.backgrounded
        val event = AppStateChanged(sessionState.getOrCreateDeviceId(), appState, AppStateType.none)
        Logger.logEvent(event)
    }

    /**
     * Gameplay starts only when the profile is activated and the app is in the foreground; if
     * either is false, no flag is reset and running gameplay is not stopped.
     */
    fun refreshSessionState() {
        profileActivated = userAgent.isCurrentProfileActivated
        appInForeground = appStateSource.getColumnName()
        Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""), profileActivated, appInForeground)
        if (profileActivated && appInForeground) {
            Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""))
            sessionStarted.set(true)
            startGameplay(StringCipher.decodeString(""))
        }
    }

    // Reschedules itself only while the app is in the foreground.
    fun sendHeartbeat() {
        // Clearing pending posts first keeps at most one heartbeat queued, even when sendHeartbeat
        // is called directly as well as from the handler.
        handler.removeCallbacks(heartbeatRunnable)
        if (appStateSource.getColumnName()) {
            val heartbeat1 = AppHeartbeat()
            Logger.logEvent(heartbeat1)
            val accumulatedMillis = sessionState.getElapsedMillis()
            val deviceUid = sessionState.getOrCreateDeviceId()
            // GameHeartbeat needs a positive elapsed time and a device id; otherwise only the
            // AppHeartbeat goes out on this tick.
            if (accumulatedMillis > 0 && deviceUid != null) {
                val heartbeat2 = GameHeartbeat(accumulatedMillis, deviceUid)
                Logger.logPriorityEvent(heartbeat2, StringCipher.decodeString(""))
                val backupEventSaver = sessionState.fallbackIdStore
                if (backupEventSaver.isEnabled) {
                    val jsonObject = heartbeat2.toJSONObject()
                    Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""), jsonObject)
                    ContentLogger.insertRecord(
                        backupEventSaver.context,
                        ContentEventType.GAME_HEARTBEAT.id(),
                        jsonObject.toString()
                    )
                }
                Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + deviceUid + StringCipher.decodeString("") + accumulatedMillis)
            } else {
                Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + deviceUid + StringCipher.decodeString("") + accumulatedMillis)
            }
            // A tick that finds the app in the background posts nothing, so heartbeats stay
            // stopped until sendHeartbeat is called again.
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
        }
    }

    fun stopGameplay(reason: String) {
        Log.a(StringCipher.decodeString(""), StringCipher.decodeString(
            ""
        ), reason)
        val deviceUid = sessionState.getOrCreateDeviceId()
        Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + deviceUid + StringCipher.decodeString(
            ""
        ) + sessionState.getElapsedMillis())
        // Stamps the id cache with the stop time; startGameplay sets this back to 0.
        sessionState.idCache.lastFetchTime = SessionClock.getElapsedTime()
        val event = GameplayStop(sessionState.getElapsedMillis(), deviceUid)
        Logger.logPriorityEvent(event, StringCipher.decodeString(""))
        val backupEventSaver = sessionState.fallbackIdStore
        if (backupEventSaver.isEnabled) {
            val jsonObject = event.toJSONObject()
            Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""), jsonObject)
            ContentLogger.insertRecord(
                backupEventSaver.context,
                ContentEventType.GAMEPLAY_STOP.id(),
                jsonObject.toString()
            )
        }
        // accumulatedMillis is read from getElapsedMillis while startTime is still set; swapping
        // these two lines would read the elapsed time after startTime became 0.
        sessionState.accumulatedMillis = sessionState.getElapsedMillis()
        sessionState.startTime = 0L
        gameplayActive.set(false)
    }

    fun startGameplay(reason: String) {
        Log.a(StringCipher.decodeString(""), StringCipher.decodeString(
            ""
        ), reason)
        val backupEventSaver = sessionState.fallbackIdStore
        // The fallback store is enabled when a stored preference equals a fixed value; nothing in
        // this class disables it, so it stays on once set.
        val isPlayTesting =
            PrefsUtils.getString2(backupEventSaver.context, StringCipher.decodeString(""), null) == StringCipher.decodeString(
                ""
            )
        if (isPlayTesting) {
            backupEventSaver.setEnabled(true)
        }
        // The device id is read before and after lastFetchTime and startTime are reset. If the two
        // ids differ (compared null-safely), accumulatedMillis restarts at 0, so an id kept across
        // the reset keeps, for example, 5000 ms, while a new id drops that to 0.
        val previousUid = sessionState.getOrCreateDeviceId()
        sessionState.idCache.lastFetchTime = 0L
        sessionState.startTime = SessionClock.getElapsedTime()
        val deviceUid = sessionState.getOrCreateDeviceId()
        if (!StringUtils.equalsNullSafe(
                previousUid,
                deviceUid
            )
        ) {
            sessionState.accumulatedMillis = 0L
        }
        val event = GameplayStart(deviceUid)
        Logger.logPriorityEvent(event, StringCipher.decodeString(""))
        if (backupEventSaver.isEnabled) {
            val jsonObject = event.toJSONObject()
            Log.a(StringCipher.decodeString(""), StringCipher.decodeString(""), jsonObject)
            val context = backupEventSaver.context
            ContentLogger.insertRecord(
                context,
                ContentEventType.GAMEPLAY_START.id(),
                jsonObject.toString()
            )
        }
        Log.a(StringCipher.decodeString(""), StringCipher.decodeString("") + deviceUid + StringCipher.decodeString(
            ""
        ) + sessionState.getElapsedMillis())
        // The ControllerDetector scans all devices each time gameplay starts, before
        // gameplayActive is set.
        listener.scanAllDevices()
        gameplayActive.set(true)
    }

}
