/*
 * Shows a web page in a WebView inside an activity whose view flipper toggles the web view in and
 * out of sight. Callers use the companion's startActivity, which checks the URL and puts it, a
 * parameter bundle and a screen ordinal into the intent. onStart reads the URL back and calls
 * loadUrl once, which installs the inner clients. The WebViewClient appends bundle entries to
 * navigations, ends the render session with success or error, reveals the web view when a page
 * finishes and drops stale history. onNewIntent reuses the same web view for a new URL, hiding it
 * and arming history clearing again.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.widget.SafeViewFlipper
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.mediaclient.util.BuildInfo
import com.netflix.mediaclient.util.ZenvaDexHelper
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExternalWebBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import app.device.DeviceInfoBase

import app.netcache.CrashReporter

open class ExternalLinkActivity : SdkBaseActivity() {

    lateinit var binding: ExternalWebBinding

    /**
     * Mirrors which flipper child is showing and starts false; setWebViewVisibility depends on it
     * staying in step, since showNext only advances and never names a child.
     */
    private var webViewVisible = false
    /**
     * Kept so onNewIntent can re-arm history clearing on the client that loadUrl installed; it
     * stays null until loadUrl runs, so the safe call does nothing before that.
     */
    private var webViewClient: ExternalWebViewClient? = null

    inner class ExternalWebViewClient : WebViewClient() {

        /**
         * Set by clearHistory and consumed in onPageFinished.
         */
        private var clearHistoryPending = false
        /**
         * Original URL of the last finished page, so a second finish of the same page doesn't
         * count as a new page.
         */
        private var lastOriginalUrl: String? = null

        @Deprecated("Use [onReceivedError(WebView, WebResourceRequest, WebResourceError)] instead.")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Reports only while connected, so offline failures neither reach the crash reporter
            // nor end the session as an error.
            if (NetworkUtils.isNetworkConnected(this@ExternalLinkActivity)) {
                CrashReporter.reportException(
                    Throwable("${decodeString("")}$failingUrl${decodeString("")}$errorCode${decodeString("")}$description"),
                )
                this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.ERROR)
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            // Same connectivity gate as the older overload, but this one also writes the message
            // to the error log before reporting it.
            if (NetworkUtils.isNetworkConnected(this@ExternalLinkActivity)) {
                val message =
                    "${decodeString("")}${request.url}${decodeString("")}${error.errorCode}${decodeString("")}${error.description}"
                Log.errorFormat(decodeString(""), decodeString(""), message)
                CrashReporter.reportException(Throwable(message))
                this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.ERROR)
            }
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            val newOriginalUrl = view.originalUrl
            // Drop the history of the previous page once a different page has loaded
            if (clearHistoryPending && !StringUtils.equalsNullSafe(lastOriginalUrl, newOriginalUrl)) {
                view.clearHistory()
                clearHistoryPending = false
            }
            // Updated on every finish; with the flag armed and lastOriginalUrl at A, the finish of
            // B clears history, while another finish of A does not. On the very first load it is
            // null, so the first finished page clears.
            lastOriginalUrl = newOriginalUrl
            // Runs on every finish, but setWebViewVisibility ignores repeats, so the flipper moves
            // only on the first finish after the view was hidden.
            this@ExternalLinkActivity.setWebViewVisibility(true)
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.SUCCESS)
            super.onPageFinished(view, url)
        }

        /**
         * When the current intent carries a bundle extra, the navigation is reloaded with its
         * entries appended, and returning true stops the WebView from loading the unmodified URL.
         * Without a bundle or request, or if rewriting throws, it returns false and the request
         * loads as is.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val bundleExtra = this@ExternalLinkActivity.intent.getBundleExtra(decodeString(""))
            if (bundleExtra != null && request != null) {
                try {
                    val currentUrl = request.url.toString()
                    val newUrl = addParametersToUrl(currentUrl, bundleExtra)
                    view?.loadUrl(newUrl)
                    return true
                } catch (e: Exception) {
                    Log.error(decodeString(""), decodeString(""))
                }
            }
            return false
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Unlike the other error callbacks, HTTP errors end the session without a connectivity
            // check.
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.ERROR)
            val logErrorCode = "${decodeString("")}${errorResponse.statusCode}"
            Log.d(decodeString(""), logErrorCode)
        }

        fun addParametersToUrl(url: String, gameInfoBundleParams: Bundle): String {
            return Uri.parse(url).buildUpon().also { urlBuilder ->
                for (key in gameInfoBundleParams.keySet()) {
                    urlBuilder.appendQueryParameter(key, gameInfoBundleParams.getString(key))
                }
            }.build().toString()
        }

        /**
         * Only arms the flag. The WebView's own clearHistory runs in onPageFinished once a page
         * with a different original URL has loaded.
         */
        fun clearHistory() {
            clearHistoryPending = true
        }
    }

    inner class ExternalWebClient : WebChromeClient() {
        /**
         * Sends page console output to the verbose log with its line number and source. Returning
         * true marks the message as handled.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            consoleMessage.let {
                Log.verbose(
                    decodeString(""),
                    "${it.message()}${decodeString("")}${it.lineNumber()}${decodeString("")}${it.sourceId()}",
                )
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BuildInfo.isDebugBuild(this)) {
            // this will allow us to inspect the webview with chrome devtools
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val view = layoutInflater.inflate(R.layout.external_web, null, false)
        // Holds the id of the first required view that could not be found
        var missingViewId = R.id.centered_logo
        // Each step sets missingViewId before its lookup, so falling out of the nested checks
        // leaves the id of the first view that was absent, and the exception below names that
        // resource.
        if (ViewBindings.findChildViewById<ImageView>(view, missingViewId) != null) {
            val rootLayout = view as LinearLayout
            missingViewId = R.id.externalWebView
            val externalWebView = ViewBindings.findChildViewById<WebView>(view, missingViewId)
            if (externalWebView != null) {
                missingViewId = R.id.flipper
                val flipper = ViewBindings.findChildViewById<SafeViewFlipper>(view, missingViewId)
                if (flipper != null) {
                    missingViewId = R.id.web_toolbar
                    val webToolbar = ViewBindings.findChildViewById<Toolbar>(view, missingViewId)
                    if (webToolbar != null) {
                        binding = ExternalWebBinding(rootLayout, externalWebView, flipper, webToolbar)
                        setContentView(binding.root)
                        // The toolbar's navigation button calls the superclass back handling
                        // directly, so it leaves the screen instead of stepping back through web
                        // history as onBackPressed does.
                        binding.webToolbar.setNavigationOnClickListener { super.onBackPressed() }
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException(decodeString("") + resourceName)
    }

    override val netflixActivityName get() = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override val uiScreen: AppView get() {
        // Treats the int extra as an AppView ordinal. -1 (extra absent) gives null, and an ordinal
        // past the end of values() gives null from getOrNull; both fall back to AppView.webView.
        return intent.getIntExtra(decodeString(""), -1).let {
            if (it != -1) {
                AppView.values().getOrNull(it)
            } else {
                null
            }
        } ?: AppView.webView
    }

    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    /**
     * Needs binding, so it can run only after onCreate. Each call installs fresh clients and arms
     * history clearing, so the first finished page leaves no back entry.
     */
    fun loadUrl(url: String) {
        binding.externalWebView.settings.run {
            ZenvaDexHelper.applySettings(this)
        }
        binding.externalWebView.webChromeClient = ExternalWebClient()
        ExternalWebViewClient().also {
            webViewClient = it
            binding.externalWebView.webViewClient = it
            it.clearHistory()
        }

        // Takes focus on touch down or up. Returning false lets the WebView still handle the touch
        // itself.
        binding.externalWebView.setOnTouchListener { view, event ->
            if ((event?.action == MotionEvent.ACTION_DOWN ||
                    event?.action == MotionEvent.ACTION_UP)
            ) {
                if (!(view?.hasFocus()!!)) {
                    view.requestFocus()
                }
            }
            return@setOnTouchListener false
        }

        Log.d(decodeString(""), "${decodeString("")}$url")
        binding.externalWebView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Steps back through web history while there is an earlier entry, and only then falls
        // through to the normal back handling that closes the activity.
        if (binding.externalWebView.canGoBackOrForward(-1)) {
            binding.externalWebView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters: onStart and shouldOverrideUrlLoading read
        // this.intent, so they now see the new extras.
        setIntent(intent)
        Log.info(decodeString(""), decodeString(""))
        intent.getStringExtra(decodeString(""))?.let { url ->
            if (URLUtil.isNetworkUrl(url)) {
                // Hidden before loading so that onPageFinished of the new page flips the view back
                // into sight.
                setWebViewVisibility(false)
                webViewClient?.clearHistory()
                binding.externalWebView.loadUrl(url)
            } else {
                Log.error(
                    decodeString(""),
                    "${decodeString("")}$url${decodeString("")}",
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start. The activity finishes when there is no intent or the URL is not a
        // network URL. A missing URL extra returns without finishing.
        val currentIntent = intent
        if (currentIntent == null) {
            Log.info(decodeString(""), decodeString(""))
        } else {
            val url = currentIntent.getStringExtra(decodeString("")) ?: return
            if (URLUtil.isNetworkUrl(url)) {
                // A null url means nothing has been loaded yet, so a restart of the activity does
                // not reload the page.
                if (binding.externalWebView.url == null) loadUrl(url)
                return
            }
            Log.error(
                decodeString(""),
                "${decodeString("")}$url${decodeString("")}",
            )
        }
        finish()
    }

    fun setWebViewVisibility(visible: Boolean) {
        // A request for the state already shown does nothing. For example, false then true
        // advances the flipper once, and a second true is ignored.
        if (visible != webViewVisible) {
            Log.verbose(decodeString(""), "${decodeString("")}$webViewVisible")
            binding.flipper.showNext()
            webViewVisible = !webViewVisible
        }
    }

    companion object {

        /**
         * Starts ExternalLinkActivity
         */
        fun startActivity(activity: Activity, url: String, playerId: String? = null, appView: AppView, netflixActivityId: String) {
            // Adds the activity session key to the built intent before launching it.
            return activity.startActivity(buildIntent(activity, url, playerId, appView).also { intent ->
                NetflixActivity.Companion.addNetflixActivitySessionKey(intent, netflixActivityId)
            })
        }

        // Parameters appended to every URL the web view navigates to
        private fun buildLaunchBundle(context: Context, gameId: String?) = Bundle().apply {
            // The game entry is skipped when gameId is null. The rest are always present: the
            // package name, device name, app version and SDK level as strings, plus two fixed
            // entries.
            gameId?.let { putString(decodeString(""), it) }
            putString(decodeString(""), decodeString(""))
            putString(decodeString(""), context.applicationContext.packageName)
            putString(decodeString(""), DeviceInfoBase.buildDeviceName())
            putString(decodeString(""), AppVersionInfo.getVersionInfo(context))
            putString(decodeString(""), decodeString(""))
            putString(decodeString(""), Build.VERSION.SDK_INT.toString())
        }

        private fun buildIntent(context: Context, url: String, gameId: String?, appView: AppView): Intent {
            // Validation happens here at launch time, so only http or https URLs reach the
            // activity, and bad input throws in the caller rather than inside the activity.
            if (StringUtils.isBlank(url)) {
                throw IllegalArgumentException(decodeString(""))
            }
            if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException("${decodeString("")}$url${decodeString("")}")
            }
            return Intent(context, ExternalLinkActivity::class.java).also { intent ->
                intent.putExtra(decodeString(""), url)
                intent.putExtra(decodeString(""), buildLaunchBundle(context, gameId))
                // Stored as an ordinal, which uiScreen maps back to an AppView.
                intent.putExtra(decodeString(""), appView.ordinal)
            }
        }
    }
}
