/*
 * Turns events from the menu view model into UI actions: confirmation dialogs, error toasts with
 * matching analytics error events, and launches of other activities.
 * observeMenuSettingsViewModelEvents subscribes to the view model's navigateTo stream and sends
 * each event to one open or show method. Most launches pass a fresh session key generated from a
 * name held in the companion object, and those companion strings are assigned when the companion
 * is initialized. The about-game path asks the view model for an auto-login token before opening
 * an in-app web view. Closing the menu is blocked while the current profile has no handle.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserProfileHelper
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.mediaclient.util.ZenvaDexHelper
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.MediaClientUtil
import com.netflix.nfgsdk.R

import app.agent.ContextHolder
import app.config3.ApiUrlBuilder
import app.config3.ServerEnvironment
import netflix.tracking.codec.EventLoggerImpl
import netflix.tracking.codec.XorStringCodec

/**
 * Handles the actions triggered from the menu.
 */
class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity
) {
    /**
     * The same activity instance, exposed under a second name for calls that only need a Context,
     * such as toasts and resource lookups.
     */
    internal val context = activity

    private val errorLogger = XorStringCodec(EventLoggerImpl())

    internal fun openSignOut() {
        // Only the positive button calls viewModel.logout; the cancel button has a null listener,
        // so it just dismisses the dialog and nothing is logged out.
        val dialog = AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                viewModel.logout()
            }
            .create()
        DialogUtils.showDialog(dialog)
    }

    /**
     * Callback of [MenuSettingsViewModel] Event.ShowLogoutError
     */
    internal fun showLogoutError(event: MenuSettingsViewModel.Event.ShowLogoutError) {
        // Writes the event message to the local log, shows a long toast, and then reports the
        // failure as an identity-type ErrorOccurred tied to the current game play session.
        Log.error(logTag, logErrorPrefix + event.message)
        Toast.makeText(context, context.resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG).show()
        val status = event.status
        // A null status message becomes an empty string, so the description array passed to
        // ErrorDetails always has exactly one element.
        val errorDesc = status.message ?: ""
        // The numeric value of the status code fills the code field, and the enum name in the next
        // line fills the response field.
        val errorCode = status.getStatusCode().value.toString()
        val errorCodeResponse = status.getStatusCode().name
        val errorOccurred = ErrorOccurred(
            null,
            ErrorType.identity,
            ErrorDetails(errorCodeResponse, errorCode, true, null, arrayOf(errorDesc)),
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.INSTANCE.logEvent(errorOccurred)
    }

    /**
     * Callback of [MenuSettingsViewModel] Event.ShowRefreshProfilesError
     */
    internal fun showRefreshProfilesError() {
        Log.error(logTag, noNetworkLogMessage)
        Toast.makeText(
            context, context.resources.getText(R.string.error_no_network_message), Toast.LENGTH_LONG
        ).show()
        // The same constant string is used for both the response and code fields of this
        // network-type error event.
        val errorCode = (-3).toString()
        val errorOccurred = ErrorOccurred(
            null,
            ErrorType.network,
            ErrorDetails(errorCode, errorCode, true, null, arrayOf(noNetworkMessage)),
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.INSTANCE.logEvent(errorOccurred)
    }

    /**
     * Forces to choose an handle before closing the menu. [true] if not allowed.
     * @return Boolean
     */
    internal fun checkForceHandleCreation(): Boolean {
        // With no current profile this returns false, so the menu can close; only a present
        // profile with a missing handle blocks closing.
        val profile = viewModel.currentProfile
        if (profile != null && UserProfileHelper.isHandleMissing(profile)) {
            // Opening the profile selector is a side effect of the check, so any caller of this
            // method may start that activity.
            openProfileSelector()
            return true
        }
        return false
    }

    internal fun closeMenu() {
        // The activity finishes only when no handle is required; otherwise the profile selector
        // opened by the check takes over.
        if (!checkForceHandleCreation()) activity.finish()
    }

    /**
     * Sets the listeners in the viewmodel.
     */
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit
    ) {
        // Start listening to navigation events.
        viewModel.navigateTo.observe(fragment) { event ->
            when (event) {
                MenuSettingsViewModel.Event.Close -> {
                    closeMenu()
                }
                is MenuSettingsViewModel.Event.OpenGameOrInPlayStore -> {
                    openPlayStore(event)
                }
                is MenuSettingsViewModel.Event.OpenGameDetails -> {
                    openGameDetails(event)
                }
                MenuSettingsViewModel.Event.OpenAchievements -> {
                    openAchievements(menuCL)
                }
                MenuSettingsViewModel.Event.OpenAccountSetting -> {
                    // This event does not open a settings page directly; it observes aboutGame and
                    // opens the about-game page each time a value arrives.
                    openAccountSetting(fragment)
                }
                MenuSettingsViewModel.Event.OpenCommunityGuidelines -> {
                    openCommunityGuidelines()
                }
                MenuSettingsViewModel.Event.OpenGameHandle -> {
                    openGameIdentity()
                }
                MenuSettingsViewModel.Event.OpenHelp -> {
                    openHelp()
                }
                MenuSettingsViewModel.Event.OpenProfileSelector -> {
                    openProfileSelector()
                }
                is MenuSettingsViewModel.Event.ShowLogoutError -> {
                    showLogoutError(event)
                }
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    showRefreshProfilesError()
                    // This is the only branch that calls hideLoadingScreen, undoing the screen
                    // shown by the Loading event; the other error events leave it as it is.
                    hideLoadingScreen()
                }
                MenuSettingsViewModel.Event.Loading -> {
                    showLoadingScreen()
                }
                MenuSettingsViewModel.Event.SignOut -> {
                    openSignOut()
                }
            }
        }
    }

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // The observer is tied to the fragment's view lifecycle, so it stops receiving values once
        // that view is destroyed.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner) {
            openAboutGame(it)
        }
    }

    internal fun openAchievements(menuCL: MenuCL) {
        // The tap is logged before the achievements activity starts.
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(
            activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate(achievementsSessionKeyName)
        )
    }

    internal fun openCommunityGuidelines() {
        // Builds the page URL with no token, no ESN and the flag set to false, adding the locale
        // from ContextHolder (null if there is no context), the app version info and the fixed
        // value 30.
        val url = ZenvaDexHelper.buildUrl(
            communityGuidelinesUrl,
            null,
            null,
            false,
            ContextHolder.getContext()?.getLocale(),
            AppVersionInfo.getVersionInfo(activity),
            30
        )
        // The ucid is null when there is no current profile, and it is passed on as null.
        ExternalLinkActivity.startActivity(
            activity, url, viewModel.currentProfile?.ucid, AppView.communityGuideline,
            NetflixActivitySessionKeyGenerator.generate(communityGuidelinesSessionKeyName)
        )
    }

    /**
     * Callback of [MenuSettingsViewModel] Event.OpenGameDetails
     */
    internal fun openGameDetails(event: MenuSettingsViewModel.Event.OpenGameDetails) {
        MediaClientUtil.launchGameDetails(event.gameId, activity, event.sharedMetadataUUID)
    }

    internal fun openGameIdentity() {
        // hasNong is true only when the full handle is non-null and non-empty. The activity
        // receives its negation, so it gets true when the profile has no handle yet or there is no
        // profile.
        val hasNong = !viewModel.currentProfile?.fullHandle.isNullOrEmpty()
        IdentityActivity.startIdentityCreationActivity(
            activity,
            !hasNong,
            AppView.netflixGameMenu,
            NetflixActivitySessionKeyGenerator.generate(identitySessionKeyName)
        )
    }

    internal fun openHelp() {
        // Follows the same steps as openCommunityGuidelines but uses the help URL, the help view
        // and the help session key.
        val url = ZenvaDexHelper.buildUrl(
            helpUrl,
            null,
            null,
            false,
            ContextHolder.getContext()?.getLocale(),
            AppVersionInfo.getVersionInfo(context),
            30
        )
        ExternalLinkActivity.startActivity(
            activity, url, viewModel.currentProfile?.ucid, AppView.help,
            NetflixActivitySessionKeyGenerator.generate(helpSessionKeyName)
        )
    }

    /**
     * Callback of [MenuSettingsViewModel] Event.OpenGameOrInPlayStore
     */
    internal fun openPlayStore(event: MenuSettingsViewModel.Event.OpenGameOrInPlayStore) {
        MediaClientUtil.openPlayStore(
            activity, event.gamePackageName, event.sharedMetadataUUID, event.universalDeeplink
        )
    }

    internal fun openProfileSelector() {
        // The generated key is passed as the activity id of the profiles gate, which is started
        // for a result.
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            activity,
            netflixActivityId = NetflixActivitySessionKeyGenerator.generate(profilesSessionKeyName)
        )
    }

    /////// REGION AUTO LOGIN /////////////////////

    /**
     * Opens the about game settings page.
     */
    private fun openAboutGame(aboutGame: MenuAboutGame) {
        // INTEG and PROD share the primary base, PLAY uses the alternate base, and any other
        // environment falls back to the default base; the suffix is then appended to whichever
        // base was chosen.
        val urlBase = when (ApiUrlBuilder.loadEnvironment(activity)) {
            ServerEnvironment.INTEG,
            ServerEnvironment.PROD -> primaryUrlBase
            ServerEnvironment.PLAY -> regionUrlAlt
            else -> defaultUrlBase
        }
        val url = urlBase + urlSuffix
        // The first lambda runs with the fetched token and opens the page; the trailing lambda
        // runs on failure and only shows a toast.
        viewModel.fetchAutoLoginTokenAndOpenUrlInApp({ token ->
            openAutoLoginUrl(url, aboutGame, token)
        }) {
            showAutoLoginTokenError()
        }
    }

    private fun openAutoLoginUrl(
        url: String,
        aboutGame: MenuAboutGame,
        token: String
    ) {
        // Unlike the help and guidelines URLs, this one carries the token and the game's ESN, sets
        // the flag to true, passes no locale or version, and uses the value 112.
        AccountWebViewActivity.startActivity(
            activity,
            ZenvaDexHelper.buildUrl(url, token, aboutGame.esn, true, null, null, 112),
            NetflixActivitySessionKeyGenerator.generate(autoLoginSessionKeyName)
        )
    }

    private fun showAutoLoginTokenError() {
        // The toast is built with its constructor and setText, so it keeps the default duration.
        Toast(context).let { toast ->
            toast.setText(R.string.inapp_webview_autologin_token_failure)
            toast.show()
        }
    }

    companion object {
        /**
         * Built on the first call to decodeString and then shared by every later call.
         */
        private var xorKeyTable: CharArray? = null

        /**
         * These lateinit fields are assigned in initStrings. Reading one before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var autoLoginSessionKeyName: String
        private lateinit var helpUrl: String
        private lateinit var noNetworkLogMessage: String
        private lateinit var identitySessionKeyName: String
        private lateinit var profilesSessionKeyName: String
        private lateinit var achievementsSessionKeyName: String
        private lateinit var primaryUrlBase: String
        private lateinit var logErrorPrefix: String
        private lateinit var communityGuidelinesSessionKeyName: String
        private lateinit var urlSuffix: String
        private lateinit var noNetworkMessage: String
        private lateinit var communityGuidelinesUrl: String
        private lateinit var regionUrlAlt: String
        private lateinit var logTag: String
        private lateinit var helpSessionKeyName: String
        private lateinit var defaultUrlBase: String

        /**
         * Runs when the companion is initialized, before any instance method can read the string
         * fields.
         */
        init {
            initStrings(false)
        }

        /**
         * Decodes the obfuscated strings used by this class.
         */
        fun initStrings(hack: Boolean) {
            // With hack set to true, the method first runs itself once with false and then assigns
            // every field a second time.
            if (hack) {
                initStrings(false)
            }
            autoLoginSessionKeyName = decodeString("")
            helpUrl = decodeString("")
            noNetworkLogMessage = decodeString("")
            identitySessionKeyName = decodeString("")
            profilesSessionKeyName = decodeString("")
            achievementsSessionKeyName = decodeString("")
            primaryUrlBase = decodeString("")
            logErrorPrefix = decodeString("")
            communityGuidelinesSessionKeyName = decodeString("")
            urlSuffix = decodeString("")
            noNetworkMessage = decodeString("")
            communityGuidelinesUrl = decodeString("")
            regionUrlAlt = decodeString("")
            logTag = decodeString("")
            helpSessionKeyName = decodeString("")
            defaultUrlBase = decodeString("")
        }

        /**
         * XORs each character with a lazily built key table.
         */
        fun decodeString(permString: String): String {
            var keyTable = xorKeyTable
            if (keyTable == null) {
                // The table has 32767 entries, one per possible input index. Each entry comes from
                // a running counter taken modulo 63, so every value lies between 0 and 62.
                keyTable = CharArray(0x7FFF)
                xorKeyTable = keyTable
                var counter = 3
                var i = 0
                while (i < 32767) {
                    counter = (counter + (counter xor i) + 17) % 63
                    keyTable[i] = counter.toChar()
                    i++
                }
            }
            // The output array starts filled with zero chars, so the += below acts as a plain
            // assignment.
            val result = CharArray(permString.length)
            val permChars = permString.toCharArray()
            for (i in permString.indices) {
                // Each output char is the input char XORed with the table entry at the same index,
                // so the input must not be longer than the table.
                result[i] += permChars[i].toInt() xor keyTable[i].toInt()
            }
            return String(result)
        }
    }
}
