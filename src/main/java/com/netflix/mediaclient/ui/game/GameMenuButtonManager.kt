/*
 * Places a popup menu button over Android activities for signed-in users and keeps it alive across
 * activity recreation. A map keyed by each activity's hashCode holds a holder with the popup
 * window, whether it is showing and a location int. The public show, hide and clearAll methods and
 * the lifecycle callbacks registered in init all update that map inside coroutines on the Main
 * dispatcher. The last non-null UserAgent given to show is kept, so that a popup restored after
 * recreation can be shown without a new show call.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.session.ActivityCallbacks
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICL
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, by default on the Main dispatcher with a SupervisorJob, so one
 * failed launch does not cancel the others or the scope.
 */
class GameMenuButtonManager(
    private val sdkUILogger: SdkUICL,
    application: Application,
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob() +
        CoroutineName(GamesMenuView.decodeString(""))
) : CoroutineScope {
    /**
     * Stays null until show receives a non-null agent, and a later null argument never clears it.
     * onActivityCreated passes this field, possibly null, to the restored popup.
     */
    private var userAgent: UserAgent? = null
    /**
     * Keys are activity.hashCode() values. The holder's location is a separate int supplied by the
     * caller or restored from a Bundle.
     */
    private val activityHashCodePopupWindowMap = mutableMapOf<Int, GamesMenuPopupWindowHolder>()

    init {
        // Registered once at construction and never unregistered, so every activity in the
        // application reports to this manager.
        application.registerActivityLifecycleCallbacks(object : ActivityCallbacks() {
            // Bundle key under which the location of a visible menu button survives recreation
            private var SAVED_HASH_CODE_KEY : String = GamesMenuView.decodeString("")
            // A missing bundle gives null and an absent key gives the Int.MIN_VALUE default, so a
            // stored location equal to Int.MIN_VALUE is also treated as nothing to restore.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val hashCode = savedInstanceState?.getInt(SAVED_HASH_CODE_KEY, Int.MIN_VALUE)

                if (hashCode != Int.MIN_VALUE && hashCode != null) {
                    launch {
                        withContext(Dispatchers.Main) {
                            val holder = activityHashCodePopupWindowMap[activity.hashCode()]
                            // A recreated activity usually has a new hashCode, so a fresh window
                            // is normally built. For example, location 42 saved by activity 7
                            // becomes a new holder under activity 9's key with location 42.
                            val toPut = holder?.copy(isShowing = true, location = hashCode)
                                ?: GamesMenuPopupWindowHolder(GamesMenuPopupWindow(activity,
                                    sdkUILogger::logNetflixAccessButtonPresented,
                                    sdkUILogger::logNetflixAccessButtonSelected),
                                    isShowing = true, hashCode)

                            activityHashCodePopupWindowMap[activity.hashCode()] = toPut
                            toPut.gamesMenuPopupWindow.show(userAgent, activity)
                        }
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Pauses that are not part of finishing leave the popup untouched. Only a
                // finishing activity has its popup torn down here.
                if (activity.isFinishing) {
                    launch {
                        withContext(Dispatchers.Main) {
                            val holder = activityHashCodePopupWindowMap[activity.hashCode()]
                            if (holder != null) {
                                holder.gamesMenuPopupWindow.hide(false)
                                activityHashCodePopupWindowMap[activity.hashCode()] = holder.copy(isShowing = false)
                                sdkUILogger.logHideNetflixAccessButtonApi()
                            } else {
                                sdkUILogger.logNetflixAccessButtonApiError(GamesMenuView.decodeString(""),
                                    NetflixPlatformProvider.getGamePlaySessionId())
                            }
                        }
                        // Runs after the hide block, so the entry just copied with isShowing false
                        // is dropped and the next show for this key builds a new window.
                        activityHashCodePopupWindowMap.remove(activity.hashCode())
                    }
                }
            }

            // Runs synchronously, unlike the other callbacks, and reads the map as it stands at
            // that moment.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                val key = activity.hashCode()
                val holder = activityHashCodePopupWindowMap[key]
                if (holder?.isShowing == true) {
                    outState.putInt(SAVED_HASH_CODE_KEY, holder.location)
                } else {
                    // Removing the key ensures that a hidden button is not brought back when the
                    // activity is recreated from this bundle.
                    outState.remove(SAVED_HASH_CODE_KEY)
                }
            }

            // Does the same teardown as a finishing pause, for every destroyed activity. A key
            // that was already removed lands in the error-log branch.
            override fun onActivityDestroyed(activity: Activity) {
                launch {
                    withContext(Dispatchers.Main) {
                        val holder = activityHashCodePopupWindowMap[activity.hashCode()]
                        if (holder != null) {
                            holder.gamesMenuPopupWindow.hide(false)
                            activityHashCodePopupWindowMap[activity.hashCode()] = holder.copy(isShowing = false)
                            sdkUILogger.logHideNetflixAccessButtonApi()
                        } else {
                            sdkUILogger.logNetflixAccessButtonApiError(GamesMenuView.decodeString(""),
                                NetflixPlatformProvider.getGamePlaySessionId())
                        }
                    }
                    activityHashCodePopupWindowMap.remove(activity.hashCode())
                }
            }
        })
    }

    /**
     * Hides and removes every tracked popup and resets the window class's shared state.
     */
    fun clearAll() {
        GamesMenuPopupWindow.reset()
        // The keys are copied first because each coroutine removes its own entry from the map.
        activityHashCodePopupWindowMap.keys.toList().forEach { hashCode ->
            launch {
                withContext(Dispatchers.Main) {
                    val holder = activityHashCodePopupWindowMap[hashCode]
                    if (holder != null) {
                        holder.gamesMenuPopupWindow.hide(false)
                        activityHashCodePopupWindowMap[hashCode] = holder.copy(isShowing = false)
                        sdkUILogger.logHideNetflixAccessButtonApi()
                    } else {
                        sdkUILogger.logNetflixAccessButtonApiError(GamesMenuView.decodeString(""),
                            NetflixPlatformProvider.getGamePlaySessionId())
                    }
                }
                activityHashCodePopupWindowMap.remove(hashCode)
            }
        }
    }

    /**
     * Returns success at once, before the popup is hidden, and the result is the same whether or
     * not a popup was registered for the activity.
     */
    fun hide(activity: Activity): NetflixResult<Unit> {
        val hashCode = activity.hashCode()
        launch {
            withContext(Dispatchers.Main) {
                val holder = activityHashCodePopupWindowMap[hashCode]
                if (holder != null) {
                    holder.gamesMenuPopupWindow.hide(true)
                    // Unlike the lifecycle teardown, the entry is kept with isShowing false, so
                    // saving instance state stops persisting its location.
                    activityHashCodePopupWindowMap[hashCode] = holder.copy(isShowing = false)
                    sdkUILogger.logHideNetflixAccessButtonApi()
                } else {
                    sdkUILogger.logNetflixAccessButtonApiError(GamesMenuView.decodeString(""),
                        NetflixPlatformProvider.getGamePlaySessionId())
                }
            }
        }
        return NetflixResult.withData(Unit)
    }

    /**
     * Clears only the window class's shared state. The map and any popups in it are left as they
     * are.
     */
    fun reset() {
        GamesMenuPopupWindow.reset()
    }

    /**
     * activityHashCode becomes the holder's location, which is what onActivitySaveInstanceState
     * writes out. The map itself is keyed by activity.hashCode().
     */
    fun show(userAgent: UserAgent?, activity: Activity, activityHashCode: Int): NetflixResult<Unit> {
        if (userAgent != null) {
            this.userAgent = userAgent
        }
        // A null agent or a logged-out user takes the error path. A non-null logged-out agent is
        // still stored first.
        return if(userAgent != null && userAgent.isUserLoggedIn()) {
            sdkUILogger.logShowNetflixAccessButtonApi()
            launch {
                withContext(Dispatchers.Main) {
                    val holder = activityHashCodePopupWindowMap[activity.hashCode()]
                    // An existing window for the activity is reused with the new location, so
                    // repeated show calls do not stack popups.
                    val toPut = holder?.copy(isShowing = true, location = activityHashCode)
                        ?: GamesMenuPopupWindowHolder(GamesMenuPopupWindow(activity,
                            sdkUILogger::logNetflixAccessButtonPresented,
                            sdkUILogger::logNetflixAccessButtonSelected),
                            isShowing = true, activityHashCode)

                    activityHashCodePopupWindowMap[activity.hashCode()] = toPut
                    toPut.gamesMenuPopupWindow.show(this@GameMenuButtonManager.userAgent, activity)
                }
            }
            // Success is reported before the coroutine has shown anything.
            NetflixResult.withData(Unit)
        } else {
            val sessionId = NetflixPlatformProvider.getGamePlaySessionId()
            sdkUILogger.logNetflixAccessButtonApiError(GamesMenuView.decodeString(""), sessionId)
            NetflixResult.withError(-3)
        }
    }

    companion object {}

    /**
     * An immutable snapshot that is replaced through copy on every change. Code reads isShowing
     * and location to decide what to save.
     */
    data class GamesMenuPopupWindowHolder(
        val gamesMenuPopupWindow: GamesMenuPopupWindow,
        val isShowing: Boolean,
        val location: Int
    ) {
        /**
         * The labels are declared in the class body, so equals, hashCode and copy ignore them, and
         * each copy evaluates them again.
         */
        private var toStringLocationLabel : String =
            GamesMenuView.decodeString("")
        private var toStringShowingLabel : String =
            GamesMenuView.decodeString("")
        private var toStringWindowLabel : String =
            GamesMenuView.decodeString("")

        /**
         * Builds window label, window, showing label, isShowing, location label, location and a
         * closing parenthesis, in that order.
         */
        override fun toString(): String {
            return StringBuilder(toStringWindowLabel)
                .append(gamesMenuPopupWindow).append(toStringShowingLabel)
                .append(isShowing).append(toStringLocationLabel)
                .append(location).append(')').toString()
        }
    }
}
