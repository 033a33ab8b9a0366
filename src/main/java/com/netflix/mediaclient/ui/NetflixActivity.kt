/*
 * Base activity that forces the stored UI locale into its configuration, keeps one tracked dialog
 * on screen, and reports an outcome for each session key it was started with. Lifecycle callbacks
 * forward to NetflixActivityStateManager and ActivityCallbackRegistry: onCreate registers the
 * activity and its intent key, and onDestroy drops its callbacks and dismisses the tracked dialog.
 * Only when finishing does onDestroy notify NetflixActivityResultHolder for every key collected in
 * pendingResultKeys. The displayServiceAgentDialog overloads fill in default texts and all end in
 * displayDialog, and a RenderCompletionTracker ends any running render-navigation session before
 * another starts.
 */
package com.netflix.mediaclient.ui

import com.netflix.mediaclient.ui.NetflixFragment
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import callbacks.ActivityCallbackRegistry
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.LanguageStore
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import locale.LocaleConfigurations
import app.tracking3.RenderCompletionTracker
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Subclasses supply netflixActivityName, netflixActivityResult and uiScreen; the result is read in
 * onDestroy once the activity is finishing.
 */
abstract class NetflixActivity : AppCompatActivity() {
    /**
     * Handler on the main looper
     */
    private var mainHandler: Handler? = null

    /**
     * For showing dialogs - result of `AlertDialogFactory` usage such as error dialogs
     */
    private var currentDialog: UpdateDialog? = null

    /**
     * startRenderNavigationLevelSession stores each new level here and checks it to decide whether
     * a previous session must be ended first.
     */
    private val renderNavigation = RenderCompletionTracker()
    /**
     * Replaces whatever locale the incoming configuration carries with the one from LanguageStore;
     * with no platform yet, null is handed to LocaleConfigurations.applyLocale instead.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        var locale: Locale? = null
        // LanguageStore is queried only once a platform instance exists; otherwise a warning is
        // logged and the locale stays null.
        val currentUilocale =
            if (NetflixPlatformProvider.getNetflixPlatform() != null) {
                LanguageStore.getInstance(baseContext).getCurrentLocale().locale
            } else {
                Log.warn(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
                null
            }
        locale = currentUilocale
        val finalConfiguration: Configuration? = LocaleConfigurations.applyLocale(overrideConfiguration, locale)
        Log.debug(NetflixFragment.decodeString(""), NetflixFragment.decodeString("") + finalConfiguration)
        super.applyOverrideConfiguration(finalConfiguration)
    }

    /**
     * Runs before onCreate: builds a new Configuration carrying the locale and applies it, which
     * passes through the override above and looks the locale up a second time, then installs
     * SplitCompat on the application context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        val configuration = Configuration()
        val locale: Locale? =
            if (NetflixPlatformProvider.getNetflixPlatform() != null) {
                LanguageStore.getInstance(newBase).getCurrentLocale().locale
            } else {
                Log.warn(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
                null
            }
        val finalConfiguration: Configuration = LocaleConfigurations.applyLocale(configuration, locale)
        applyOverrideConfiguration(finalConfiguration)
        // Any SplitCompat error is swallowed so a failed install cannot stop the activity from
        // attaching.
        try {
            SplitCompat.install(applicationContext)
        } catch (e: Throwable) {
            // Failures are ignored.
        }
    }

    /**
     * Displays an android dialog, dismissing the one shown before. Returns null if the activity is no longer active.
     */
    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        // A null builder shows nothing and returns null, the same result as for an inactive
        // activity.
        if (builder == null) {
            return null
        }

        // Don't display the dialog for activities which are not longer active.
        if (!isFinishing && !isDestroyed()) {
            // The lock makes dismissing the old dialog, showing the new one and recording it a
            // single step, so two concurrent callers cannot both leave a dialog open with only one
            // tracked.
            synchronized(dialogLock) {
                val dialog = builder.create()

                // Dismiss any existing dialog
                currentDialog?.dismiss()

                // Show the dialog without focus, copy the activity's system UI visibility to it,
                // then let it take focus again.
                dialog.window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                DialogUtils.showDialog(dialog)
                dialog.window!!.decorView.systemUiVisibility = getWindow().decorView.systemUiVisibility
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                // Recorded so the next displayDialog call or onDestroy can dismiss it.
                currentDialog = dialog
                return dialog
            }
        }
        return null
    }

    /**
     * Displays a modal dialog on error.
     */
    fun displayServiceAgentDialog(message: String?, posButtonHandler: Runnable?, cancellable: Boolean) {
        // Each shorter overload fills in one default and forwards: this one the generic error
        // title, the next the OK label, the next a null second button; all reach the
        // seven-argument version.
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title), message, posButtonHandler,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String?, message: String?, posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), posButtonHandler, cancellable)
    }

    fun displayServiceAgentDialog(
        title: String?, message: String?, cta: String?,
        posButtonHandler: Runnable?, cancellable: Boolean
    ) {
        displayServiceAgentDialog(title, message, cta, posButtonHandler, null, null, cancellable)
    }

    fun displayServiceAgentDialog(
        title: String?, message: String?, cta1: String?,
        posButtonHandler: Runnable?,
        cta2: String?, negButtonHandler: Runnable?, cancellable: Boolean
    ) {
        // Returning early for a finishing or destroyed activity avoids building a dialog at all;
        // displayDialog repeats the same checks.
        if (isFinishing) {
            return
        }
        if (isDestroyed()) {
            return
        }
        var alertDialogDescriptor: AlertDialogDescriptor
        alertDialogDescriptor =
            if (cta2 != null) {
                AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                    title, message,
                    cta1, posButtonHandler, cta2, negButtonHandler
                )
            } else {
                AlertDialogDescriptor(title, message, cta1, posButtonHandler)
            }
        // mainHandler is null until onCreate assigns it, so a dialog requested earlier gets a null
        // handler.
        val builder = AlertDialogFactory.createDialog(
            this,
            mainHandler, alertDialogDescriptor
        )
        builder.setCancelable(cancellable)
        displayDialog(builder)
    }

    /**
     * Records the session key carried by the intent. Every recorded key is notified with a
     * [NetflixActivityResult] when the activity finishes. Throws if the intent has no key.
     */
    fun registerIntentKey(intent: Intent) {
        // Keys go into a LinkedHashSet, so a key delivered twice, by onCreate and again by
        // onNewIntent, is stored once and later notified once.
        val key = intent.getStringExtra(NetflixFragment.decodeString(""))
        if (key != null) {
            pendingResultKeys.add(key)
            Log.debug(NetflixFragment.decodeString(""), NetflixFragment.decodeString("") + key)
            Log.debug(NetflixFragment.decodeString(""), NetflixFragment.decodeString("") + pendingResultKeys)
        } else {
            // A missing key aborts with an exception that includes this activity's name; since
            // onCreate and onNewIntent both call this method, every intent reaching the activity
            // must carry the session key extra.
            throw IllegalStateException(
                NetflixFragment.decodeString("") + netflixActivityName + NetflixFragment.decodeString("")
            )
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a platform the home intent is started when one exists and the activity finishes,
        // yet the rest of onCreate still runs after finish(), so the key check below applies to
        // this intent too.
        if (NetflixPlatformProvider.getNetflixPlatform() == null) {
            Log.warn(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
            val homeIntent = AppVersionInfo.getHomeIntent(this)
            if (homeIntent != null) {
                Log.debug(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
                startActivity(homeIntent)
            }
            // Finish quietly and move on.
            finish()
        }

        // Bound to the main looper and handed to AlertDialogFactory with every service agent
        // dialog.
        mainHandler = Handler(Looper.getMainLooper())

        // Make sure this activity has a callback map
        val registry = ActivityCallbackRegistry.instance
        // An empty map is added only when none exists, so callbacks already registered under this
        // activity are kept.
        if (registry.activityCallbacks[this] == null) {
            registry.activityCallbacks[this] = HashMap()
        }
        NetflixActivityStateManager.onNetflixActivityCreate(this)
        registerIntentKey(intent)
    }

    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    /**
     * Reclaim resources that are no longer needed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drop the callbacks registered for this activity
        val registry = ActivityCallbackRegistry.instance
        // Removing the per-activity map and then each of its keys from the shared callbacks table
        // leaves the registry holding none of this activity's callbacks.
        val activityCallbackMap = registry.activityCallbacks.remove(this)
        if (activityCallbackMap != null) {
            for (callback in activityCallbackMap.keys) {
                registry.callbacks.remove(callback)
            }
        }
        // Dismissed here so the tracked dialog does not outlive the activity.
        if (null != currentDialog) {
            currentDialog!!.dismiss()
            currentDialog = null
        }
        // Results are sent only when finishing, not when the activity is destroyed for a
        // configuration change, so a recreated instance receiving the same intent can still answer
        // the key later.
        if (isFinishing) {
            var netflixActivityResult = this.netflixActivityResult
            if (null == netflixActivityResult) {
                Log.debug(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
                // A subclass that produced no result still answers its callers with
                // EndWithMissingResult, so no registered key is left without a notification.
                netflixActivityResult = NetflixActivityResult.EndWithMissingResult
            }
            // Keys are notified in registration order, all with the same result.
            for (netflixActivityResultKey in pendingResultKeys) {
                Log.debug(
                    NetflixFragment.decodeString(""), NetflixFragment.decodeString("") +
                            netflixActivityResultKey + NetflixFragment.decodeString("") + netflixActivityResult
                )
                NetflixActivityResultHolder.notifyResult(netflixActivityResultKey, netflixActivityResult)
            }
        }
    }

    /**
     * Notifies the state manager that this activity was finished explicitly.
     */
    override fun finish() {
        super.finish()
        // Called after super.finish(), so the state manager learns of every explicit finish,
        // including the one onCreate makes when no platform exists.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.debug(
            NetflixFragment.decodeString(""),
            NetflixFragment.decodeString("") + intent.getStringExtra(NetflixFragment.decodeString(""))
        )
        // A new intent delivered to this instance adds its key, so the eventual finish answers
        // both the earlier and the new caller.
        registerIntentKey(intent)
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    open fun startRenderNavigationLevelSession() {
        val tracker = renderNavigation
        // End a session that is still running before starting a new one
        if (tracker.level != null || Logger.INSTANCE.existExclusiveSession(NetflixFragment.decodeString(""))) {
            Log.warn(RenderCompletionTracker.tags.logTag, NetflixFragment.decodeString(""))
            tracker.finish(RenderCompletionReason.NAVIGATED_AWAY)
        }
        // The level is stored on the tracker before the logger session starts, so a later
        // endRenderNavigationLevelSession can find and finish it.
        val level = RenderNavigationLevel(null, null, null, null, null, false, null)
        tracker.level = level
        Logger.INSTANCE.startSession(level)
    }

    open fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        // Ends whatever level the tracker currently holds with the given reason.
        renderNavigation.finish(reason)
    }

    /**
     * @return NetflixActivityName that corresponds to a Netflix Activity.
     */
    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName?

    /**
     * @return [NetflixActivityResult] that corresponds to result from a Netflix activity.
     */
    abstract val netflixActivityResult: NetflixActivityResult?
    private val dialogLock = Any()
    /**
     * Insertion-ordered and free of duplicates; protected so subclasses can read or add keys.
     */
    protected val pendingResultKeys: MutableSet<String> = LinkedHashSet()

    abstract val uiScreen: AppView

    open val origination: AppView?
        get() = null

    companion object {

        /**
         * Extra name used by addNetflixActivitySessionKey, computed once when the companion is
         * first initialized.
         */
        private val sessionKeyName = NetflixFragment.decodeString("")

        /**
         * Returns the same intent that putExtra modified, so the call can be chained while
         * building the intent that starts a NetflixActivity.
         */
        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String): Intent {
            return intent.putExtra(sessionKeyName, netflixActivitySessionKey)
        }
    }
}
