/*
 * Listens for user status changes and keeps the owner's `accessResult` in step with them. Login,
 * successful profile changes and logout each first set the crash reporter's user id to the current
 * player id. The reporter is cast to `DefaultCrashReporter`, which throws for any other reporter.
 * Logout and profile-ready run work on the owner's coroutine scope and notify through
 * `PlayerAccessNotifier` on the main dispatcher; login and profile change do not notify.
 */
package app.playeraccess

import app.model.StringDecryptor
import app.crashreporting.CrashReporterProvider
import app.crashreporting.DefaultCrashReporter
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent.LogoutReason
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles user status lifecycle events for access checks.
 * Receives onLogin, onProfileChange, onLogout and profile-ready callbacks.
 */
class UserStatusHandler(
    private val owner: PlayerAccessManager
) : UserStatusListener {

    /**
     * These log strings are lateinit and are filled by `initStrings` when the companion
     * initialises.
     */
    companion object {
        private lateinit var profileErrorMsg: String
        private lateinit var nullCheckMsg: String
        private lateinit var logoutPrefix: String
        private lateinit var reasonParamName: String
        private lateinit var logTag: String
        private lateinit var readyMsg: String
        private lateinit var logoutErrorMsg: String
        private lateinit var logoutLogPrefix: String
        private lateinit var profileKey: String
        private lateinit var readyLogMsg: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            profileErrorMsg = StringDecryptor.decrypt("")
            nullCheckMsg = StringDecryptor.decrypt("")
            logoutPrefix = StringDecryptor.decrypt("")
            reasonParamName = StringDecryptor.decrypt("")
            logTag = StringDecryptor.decrypt("")
            readyMsg = StringDecryptor.decrypt("")
            logoutErrorMsg = StringDecryptor.decrypt("")
            logoutLogPrefix = StringDecryptor.decrypt("")
            profileKey = StringDecryptor.decrypt("")
            readyLogMsg = StringDecryptor.decrypt("")
        }
    }

    /**
     * Called when user logs in.
     * Reports the player id and updates the latest access result from the user state.
     */
    override fun onLogin() {
        val reporter = CrashReporterProvider.getCrashReporter()
        val playerId = owner.userAgent.getCurrentPlayerId()
        (reporter as DefaultCrashReporter).setUserId(playerId)
        // The state is mapped as LOGGED_IN → GRANTED and PROFILE_INCOMPLETE → PROFILE_GATE. Every
        // other state, including LOGGED_IN_WITH_PROFILE, maps to LOGGED_OUT. The third and fourth
        // positional arguments are left null here.
        owner.accessResult = AccessResult(
            when (owner.userAgent.getUserState()) {
                UserState.LOGGED_IN -> AccessContext.GRANTED
                UserState.PROFILE_INCOMPLETE -> {
                    AccessContext.PROFILE_GATE
                }
                else -> AccessContext.LOGGED_OUT
            },
            StatusCodes.DEFAULT, null, null
        )
    }

    /**
     * Called when user profile changes.
     * On success reports the player id and resets all menus.
     */
    override fun onProfileChange(success: Boolean) {
        // A failed profile change leaves the reporter and menus untouched.
        if (success) {
            val reporter = CrashReporterProvider.getCrashReporter()
            val playerId = owner.userAgent.getCurrentPlayerId()
            (reporter as DefaultCrashReporter).setUserId(playerId)
            // Any `Throwable` from the UI reset is logged and swallowed, so it never reaches
            // whoever dispatched this callback.
            try {
                owner.appContext.uiImpl.resetAllNetflixMenus()
            } catch (e: Throwable) {
                Log.errorFormat(logTag, e, profileErrorMsg, *emptyArray<Any?>())
            }
        }
    }

    /**
     * Called when user logs out.
     * Clears all menus, stores a logged-out result and notifies on the main dispatcher.
     */
    override fun onLogout(logoutReason: LogoutReason) {
        val reporter = CrashReporterProvider.getCrashReporter()
        val playerId = owner.userAgent.getCurrentPlayerId()
        (reporter as DefaultCrashReporter).setUserId(playerId)
        // A menu-clearing failure is only logged, so the logged-out result below is still stored.
        try {
            owner.appContext.uiImpl.clearAllNetflixMenus()
        } catch (e: Throwable) {
            Log.errorFormat(logTag, e, logoutErrorMsg, *emptyArray<Any?>())
        }
        // The logout reason's message goes in the third slot, which `onLogin` leaves null.
        owner.accessResult = AccessResult(
            AccessContext.LOGGED_OUT, StatusCodes.DEFAULT, logoutReason.toMessage(), null
        )
        Log.d(logTag, logoutLogPrefix + "$logoutPrefix$logoutReason")
        // The notification runs later on the main dispatcher, so `onLogout` returns before
        // listeners are told.
        owner.launch(Dispatchers.Main) {
            PlayerAccessNotifier(owner).notifyPlayerAccessChanged()
        }
    }

    /**
     * Called when current profile is ready to use.
     * Runs the access check, then notifies on the main dispatcher.
     */
    override fun onCurrentProfileReadyToUse() {
        Log.info(logTag, readyMsg)
        // Listeners are notified only after `runAccessCheck` finishes. The inner launch moves that
        // notification onto the main dispatcher, while the check itself runs in the owner's
        // default context.
        owner.launch {
            owner.runAccessCheck(profileKey)
            Log.d(logTag, readyLogMsg)
            owner.launch(Dispatchers.Main) {
                PlayerAccessNotifier(owner).notifyPlayerAccessChanged()
            }
        }
    }
}
