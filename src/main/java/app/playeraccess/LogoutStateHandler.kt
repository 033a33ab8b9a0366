/*
 * Works out the player's access result from the user agent's current state. A logged-out user is
 * sent to the SSO flow. Both logged-in states and the incomplete-profile state first look for a
 * pending-logout flag on the session context that is reached through `settingsStore`'s session
 * launcher. If the flag is set, it is cleared, an NGP access logout is requested and
 * LOGOUT_REQUESTED is returned. Otherwise the logged-in states go to `handleSharedLogoutError`,
 * which can suspend until the session controller's login event resumes it, and the
 * incomplete-profile state goes to `checkSharedLogout`, which always returns at once. Every branch
 * except LOGGED_OUT casts `settingsStore` to `CloudGameSessionController`, so any other
 * `DownloadAgent` makes those branches throw `ClassCastException`.
 */
package app.playeraccess

import app.model.StringDecryptor
import android.content.Context
import app.controller.CloudGameSessionController
import app.controller.DownloadAgent
import app.game.GameController
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgent.LogoutReason
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Access check that resolves the current user state.
 *
 * UserState.LOGGED_OUT:
 *   - starts the SSO flow and returns its result
 *
 * UserState.LOGGED_IN:
 *   - If a logout is pending -> clears it, requests the NGP access logout, returns LOGOUT_REQUESTED
 *   - Else -> handleSharedLogoutError()
 *
 * UserState.PROFILE_INCOMPLETE:
 *   - If a logout is pending -> clears it, requests the NGP access logout, returns LOGOUT_REQUESTED
 *   - Else -> checkSharedLogout()
 */
class LogoutStateHandler(
    context: Context,
    gameContext: GameAppContext,
    platform: NetflixPlatform,
    agent: UserAgent,
    userStore: ProfileGateState,
    settingsStore: DownloadAgent
) : GameController(context, gameContext, platform, agent, userStore, settingsStore) {

    /**
     * The declared result is `Any` because the LOGGED_OUT branch hands back whatever
     * `startSsoFlow()` returns, while every other branch yields an `AccessResult`.
     */
    override suspend fun execute(): Any {
        Log.info(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + userAgent.getUserState()
        )

        return when (userAgent.getUserState()) {
            UserState.LOGGED_OUT -> {
                Log.info(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                userAgent.startSsoFlow()
            }
            // LOGGED_IN_WITH_PROFILE takes the same path as LOGGED_IN.
            UserState.LOGGED_IN, UserState.LOGGED_IN_WITH_PROFILE -> {
                // If the launcher or its session context is null, there is no pending flag to
                // honour, so control falls to the else branch.
                val sessionController = (settingsStore as CloudGameSessionController).sessionLauncher
                val ctx = sessionController?.sessionContext
                if (ctx != null && ctx.pendingLogout) {
                    // The in-memory flag is cleared before the logout is requested, and a false
                    // boolean is written and committed to preferences, so a later call on the same
                    // context takes the else branch instead of requesting the logout again.
                    ctx.pendingLogout = false
                    PrefsUtils.putBoolean(ctx.appContext, StringDecryptor.decrypt(""), false)
                    PrefsUtils.commitPrefsAsync(ctx.appContext)
                    Log.info(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    // The logout is only requested here, with reason PENDING_LOGOUT and a null
                    // second argument, and the result below is returned without waiting for it.
                    userAgent.requestNgpAccessLogout(LogoutReason.PENDING_LOGOUT, null)
                    AccessResult(
                        session = AccessContext.LOGOUT_REQUESTED,
                        status = StatusCodes.DEFAULT,
                        playerId = StringDecryptor.decrypt("")
                    )
                } else {
                    Log.info(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    // Unlike the PROFILE_INCOMPLETE path, this call may suspend indefinitely when
                    // no shared logout exists.
                    handleSharedLogoutError(StringDecryptor.decrypt(""))
                }
            }
            UserState.PROFILE_INCOMPLETE -> {
                val sessionController = (settingsStore as CloudGameSessionController).sessionLauncher
                val ctx = sessionController?.sessionContext
                if (ctx != null && ctx.pendingLogout) {
                    ctx.pendingLogout = false
                    PrefsUtils.putBoolean(ctx.appContext, StringDecryptor.decrypt(""), false)
                    PrefsUtils.commitPrefsAsync(ctx.appContext)
                    Log.info(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    userAgent.requestNgpAccessLogout(LogoutReason.PENDING_LOGOUT, null)
                    AccessResult(
                        session = AccessContext.LOGOUT_REQUESTED,
                        status = StatusCodes.DEFAULT,
                        playerId = StringDecryptor.decrypt("")
                    )
                } else {
                    // With no pending logout, this state ends in either LOGOUT_REQUESTED or a
                    // profile gate, and it never suspends on the session controller.
                    checkSharedLogout()
                }
            }
        }
    }

    /**
     * Checks if a shared logout exists and either requests it or returns profile incomplete.
     */
    suspend fun checkSharedLogout(): AccessResult {
        val hasSharedLogout = userAgent.performSharedLogoutCheck()
        Log.d(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + hasSharedLogout
        )

        // Example: a true check requests the shared logout and yields LOGOUT_REQUESTED with a
        // player id, while a false check yields PROFILE_GATE with reason currentProfileIncomplete
        // and no player id.
        return if (hasSharedLogout) {
            userAgent.requestSharedLogout()
            AccessResult(
                session = AccessContext.LOGOUT_REQUESTED,
                status = StatusCodes.DEFAULT,
                playerId = StringDecryptor.decrypt("")
            )
        } else {
            Log.d(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            AccessResult(
                session = AccessContext.PROFILE_GATE,
                status = StatusCodes.DEFAULT,
                gateReason = ProfileGateReason.currentProfileIncomplete
            )
        }
    }

    /**
     * Logs the given message and runs the shared logout check.
     *
     * If a shared logout exists it is requested and LOGOUT_REQUESTED is returned;
     * otherwise suspends until the session controller resumes the callback.
     */
    suspend fun handleSharedLogoutError(message: String): AccessResult {
        Log.e(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + message
        )

        // This is the same check as in `checkSharedLogout`, but when it fails the coroutine
        // suspends instead of gating. `execute` only returns once the `LogoutResumeCallback`
        // registered through `onLoginEvent`, which holds this handler, the message and the
        // continuation, resumes it.
        if (userAgent.performSharedLogoutCheck()) {
            userAgent.requestSharedLogout()
            return AccessResult(
                session = AccessContext.LOGOUT_REQUESTED,
                status = StatusCodes.DEFAULT,
                playerId = StringDecryptor.decrypt("")
            )
        }

        // Suspend until the session controller resumes the callback
        return kotlin.coroutines.suspendCoroutine { continuation ->
            (settingsStore as CloudGameSessionController).onLoginEvent(LogoutResumeCallback(this, message, continuation))
        }
    }
}
