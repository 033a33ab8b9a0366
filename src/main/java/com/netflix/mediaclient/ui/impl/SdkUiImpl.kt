/*
 * Implements the SDK UI API by starting the SDK's own activities and suspending until each one
 * reports back. Every flow ends in NetflixActivityResultHolder.waitForNetflixActivityResult, using
 * a session key generated from a constant for that flow. The block it runs starts the activity and
 * passes that key along. Most error flows log a message and then go through
 * completeErrorActivityForStatusFlow, which packs the status into extras for the error screen.
 * Menu button calls are all forwarded to a single GameMenuButtonManager owned by this instance,
 * and achievement notifications are started at most once per instance.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.GameAppContext
import app.session.StatusCodes
import notifications.AchievementNotifier

internal class SdkUiImpl(
    val gameAppContext: GameAppContext,
    sdkUILogger: SdkUICL
) : SdkUiApi {
    /**
     * Flows that have no Activity to start from use this context to launch their screens.
     */
    private val context = gameAppContext.context
    /**
     * Casting applicationContext to Application throws if it is not one; the manager is shared by
     * every show, hide, clear and reset call, so its state carries across activities.
     */
    private val menuButtonManager = GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)
    /**
     * Stays null until startAchievementNotifications finds storage, and nothing here clears it.
     */
    private var achievementNotifier: AchievementNotifier? = null

    override suspend fun completeErrorActivityForStatusFlow(status: Status) {
        Log.d(TAG, ERROR_ACTIVITY_STATUS + status)
        // The status is flattened to its numeric code, its recoverable flag and its message, so
        // the error screen gets plain values and not the Status object.
        val extras = Bundle().apply {
            putInt(ERROR_CODE, status.statusCode().value)
            putBoolean(ERROR_RECOVERABLE, status.isRecoverable())
            putString(ERROR_MSG, status.message)
        }
        // Suspends until a result arrives for this key; the block receives the generated key and
        // passes it to the started error activity.
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate(SHOW_ERROR_PANEL)) {
            SdkErrorActivity.startSdkErrorActivity(context, extras, it)
        }
    }

    override fun startAchievementNotifications() {
        // If the platform, its agent registry or its storage is null, the call does nothing: no
        // notifier is created and nothing is logged.
        NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.storage?.let { storage ->
            if (achievementNotifier == null) {
                achievementNotifier = AchievementNotifier(
                    context = context,
                    storage = storage,
                    sessionId = NetflixPlatformProvider.getGamePlaySessionId()
                )
            } else {
                Log.info(TAG, ERROR_START_NOTIFICATION)
            }
        }
    }

    override fun clearAllNetflixMenus() {
        menuButtonManager.clearAll()
    }

    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status) {
        // Only the status code is logged here, and the generic error screen is reused.
        Log.warn(TAG, CHECK_PLAYER_ACCESS_ERROR_STATUS + status.statusCode())
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeLoginPasswordUIFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate(AUTH_ACTIVITY_RESULT)) {
            SdkAuthActivity.startSdkAuthActivity(context, it)
        }
    }

    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
        Log.d(TAG, NPG_CHECK_ACCESS_UNKNOWN_STATUS + status)
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnAppUpdateRequiredFlow() {
        Log.d(TAG, ON_APP_UPDATE_REQUIRED)
        // Uses a fixed status instead of one passed in by the caller.
        completeErrorActivityForStatusFlow(StatusCodes.APP_UPDATE_REQUIRED)
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status) {
        Log.warn(TAG, ON_GAME_LIMIT_EXCEEDED)
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
        // The one error flow that forwards without logging first.
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnSdkInitFailedFlow(status: Status) {
        Log.d(TAG, SDK_INIT_FAILED_STATUS + status)
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeShowAchievementsPanelFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate(SHOW_ACHIEVEMENT_PANEL)) {
            // Always started from the stored context, with newTask set to true.
            AchievementsActivity.startAchievementsActivity(context, newTask = true, sessionKey = it)
        }
    }

    override suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType) {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate(SHOW_MENU_ACTIVITY)) { sessionKey ->
            activity?.let {
                MenuActivity.startMenuSettingsActivity(it, type, false, sessionKey)
            } ?: run {
                MenuActivity.startMenuSettingsActivity(context, type, true, sessionKey)
            }
        }
    }

    override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
        Log.info(TAG, SHOW_PROFILE_GATE)
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate(SHOW_PROFILE_GATE_ACTIVITY)) {
            // The gate reason goes straight through to the auth activity together with the session
            // key.
            SdkAuthActivity.startSdkAuthActivityForProfileGate(context, reason, it)
        }
    }

    /**
     * The manager's result is returned unchanged, so failures reach the caller as a NetflixResult.
     */
    override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> =
        menuButtonManager.hide(activity)

    override fun resetAllNetflixMenus() {
        menuButtonManager.reset()
    }

    /**
     * userAgent may be null and location is passed on unchecked; both go directly to the manager.
     */
    override fun showNetflixMenuButton(
        userAgent: UserAgent?,
        activity: Activity,
        location: Int
    ): NetflixResult<Unit> = menuButtonManager.show(userAgent, activity, location)

    /**
     * These constants serve as the log tag, log message prefixes, error extra keys and seeds for
     * session keys.
     */
    companion object {
        private const val TAG = ""
        private const val AUTH_ACTIVITY_RESULT = ""
        private const val CHECK_PLAYER_ACCESS_ERROR_STATUS = ""
        private const val ERROR_ACTIVITY_STATUS = ""
        private const val ERROR_CODE = ""
        private const val ERROR_MSG = ""
        private const val ERROR_RECOVERABLE = ""
        private const val ERROR_START_NOTIFICATION = ""
        private const val NPG_CHECK_ACCESS_UNKNOWN_STATUS = ""
        private const val ON_APP_UPDATE_REQUIRED = ""
        private const val ON_GAME_LIMIT_EXCEEDED = ""
        private const val SDK_INIT_FAILED_STATUS = ""
        private const val SHOW_ACHIEVEMENT_PANEL = ""
        private const val SHOW_ERROR_PANEL = ""
        private const val SHOW_MENU_ACTIVITY = ""
        private const val SHOW_PROFILE_GATE = ""
        private const val SHOW_PROFILE_GATE_ACTIVITY = ""
    }
}
