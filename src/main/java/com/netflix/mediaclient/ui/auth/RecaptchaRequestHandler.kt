/*
 * Runs the reCAPTCHA check for one callback and reports the outcome as a RecaptchaResponse.
 * execute first checks the device, then fetches the login configuration for a site key. It then
 * starts a timeout and calls the Play services reCAPTCHA client to init a handle and execute an
 * action. Each ending goes through handleResult for a token, or through reportStatus for an error
 * or timeout. Both clear pendingCaller, so the first outcome consumes the callback. Both deliver
 * on the main handler.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponse
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.session.ErrorStatus
import app.session.StatusCodes

/**
 * reCAPTCHA request handler which is responsible for preparing recaptcha attestation flow and
 * making Google APIs calls for recaptcha.
 */
@Suppress("TooManyFunctions")
internal class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {
    /**
     * Holds the callback until an outcome is delivered; set to null on delivery, so any later
     * outcome posts a call on null and nothing reaches the caller.
     */
    private var pendingCaller: RecaptchaManager.RecaptchaResponseCallback? = caller
    /**
     * Set only once init succeeds; onDestroy closes it if present.
     */
    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * Kept so that a result or error can cancel the pending timeout on the main handler.
     */
    private var timeoutRunnable: TimeoutRunnable? = null

    init {
        // Registers for lifecycle events so onDestroy runs when the activity is destroyed.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Releases the reCAPTCHA handle with the activity; if init never succeeded the handle is null
     * and nothing is closed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(logTag, "${SdkAuthViewModelFactory.decryptString("")}$recaptchaHandle")

        recaptchaHandle?.run {
            Recaptcha.getClient(activity).close(this)
        }
    }

    /**
     * Execute recaptcha attestation flow.
     */
    fun execute() {
        val status = canDoRecaptcha(activity)
        Log.d(logTag, "${SdkAuthViewModelFactory.decryptString("")}$status")
        // A non-negative device status lets the flow go on; any negative status is reported as an
        // error with response time -1.
        if (status.value >= 0) {
            val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.findAgent(
                UserAgent::class.java
            ) as? UserAgent
            // Without a user agent the login configuration cannot be fetched, so the flow ends
            // with an error at once.
            if (userAgent == null) {
                reportStatus(ErrorStatus(StatusCode.I0), -1)
                return
            }

            // Only a successful configuration leads on to the reCAPTCHA calls; a failure passes
            // its own status straight to the caller.
            userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigFail(res: Status) {
                    reportStatus(res, -1)
                }

                override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
                    handleLoginConfig(response)
                }
            })
        } else {
            reportStatus(ErrorStatus(status), -1)
        }
    }

    private fun handleLoginConfig(data: NgpLoginConfigurationQuery.Data) {
        // The configuration arrives later, so the activity is checked again before Play services
        // are called with it.
        if (activity.isFinishing || activity.isDestroyed) {
            reportStatus(ErrorStatus(StatusCode.S0), -1)
            return
        }
        val response = data.configuration
        val secret = response?.recaptchaConfig?.siteKey
        val startTime = System.currentTimeMillis()
        // The configured timeout is clamped to 1000..3000 ms, and a missing value gives 3000; for
        // example 5000 becomes 3000 and 500 becomes 1000.
        val timeout = response?.recaptchaConfig?.timeout?.coerceIn(1000, 3000) ?: 3000
        if (secret == null) {
            reportStatus(ErrorStatus(StatusCode.Z0), -1)
            return
        }

        // The timeout is armed before init, so it covers both init and execute; whichever outcome
        // comes first cancels it.
        val runnable = TimeoutRunnable(timeout)
        timeoutRunnable = runnable
        // report timeout if no response received
        MainThreadUtils.mainHandler.postDelayed(runnable, timeout.toLong())

        Log.d(logTag, SdkAuthViewModelFactory.decryptString("") + secret)
        // Init yields a handle asynchronously; on success the action is executed with it, and on
        // failure an error is reported with no response time.
        Recaptcha.getClient(activity).init(secret)
            .addOnSuccessListener { onHandleReady(startTime, it) }
            .addOnFailureListener { onInitFailure(it) }
    }

    private fun onHandleReady(startTime: Long, handle: RecaptchaHandle) {
        // Stored so that onDestroy can close it.
        recaptchaHandle = handle
        Log.d(logTag, SdkAuthViewModelFactory.decryptString(""))

        Recaptcha.getClient(activity)
            .execute(handle, RecaptchaAction(SdkAuthViewModelFactory.decryptString("")))
            .addOnSuccessListener { onRecaptchaResult(startTime, it) }
            .addOnFailureListener { onHandleFailure(startTime, it) }
    }

    private fun onRecaptchaResult(startTime: Long, data: RecaptchaResultData) {
        Log.d(logTag, SdkAuthViewModelFactory.decryptString(""))
        handleResult(startTime, data)
    }

    private fun handleResult(startTime: Long, data: RecaptchaResultData) {
        // Cancels the timeout so it cannot report after a token is delivered.
        timeoutRunnable?.run {
            MainThreadUtils.mainHandler.removeCallbacks(this)
        }

        val responseTime = System.currentTimeMillis() - startTime
        // The response time is measured from before init, so it spans both init and execute; for
        // example, a start at 1000 and a finish at 1850 give 850.
        val response = RecaptchaResponse(
            token = data.tokenResult,
            error = null,
            responseTime = responseTime.toInt(),
            status = StatusCodes.CREATED
        )

        Log.d(logTag, "${SdkAuthViewModelFactory.decryptString("")}$pendingCaller $response")

        // The callback is taken and cleared before posting, so a later timeout or failure finds
        // null.
        val preservedCaller = pendingCaller
        pendingCaller = null

        // Delivery is posted to the main handler instead of being called inline.
        MainThreadUtils.mainHandler.post {
            preservedCaller?.onRecaptchaResponse(response)
        }
    }

    /**
     * Unlike an init failure, an execute failure reports the elapsed time since the flow started.
     */
    private fun onHandleFailure(startTime: Long, e: Exception) {
        val responseTime = System.currentTimeMillis() - startTime
        reportStatus(ErrorStatus(StatusCode.Y0), responseTime.toInt())
    }

    private fun onInitFailure(e: Exception) {
        reportStatus(ErrorStatus(StatusCode.T0), -1)
    }

    /**
     * Common path for every error and for the timeout: it cancels the timer, builds a response
     * with no token whose error is the numeric status code, logs an event, and delivers once.
     */
    private fun reportStatus(status: Status, responseTime: Int) {
        timeoutRunnable?.run {
            MainThreadUtils.mainHandler.removeCallbacks(this)
        }

        val response = RecaptchaResponse(
            token = null,
            error = status.statusCode.value.toString(),
            responseTime = responseTime,
            status = status
        )

        Log.d(logTag, "${SdkAuthViewModelFactory.decryptString("")}$pendingCaller $response")

        // Clearing here makes the first outcome final; for example, if the timeout fires first, a
        // token that arrives later is not delivered.
        val preservedCaller = pendingCaller
        pendingCaller = null

        // The error is logged with the status code's value and name before the caller is notified.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )

        MainThreadUtils.mainHandler.post {
            preservedCaller?.onRecaptchaResponse(response)
        }
    }

    /**
     * Posted with the clamped timeout; when it runs it reports a timeout error, using the
     * configured timeout as the response time.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            reportStatus(ErrorStatus(StatusCode.a1), timeout)
        }
    }

    companion object {
        val logTag: String = SdkAuthViewModelFactory.decryptString("")
        private val versionPrefix: String = SdkAuthViewModelFactory.decryptString("")
        private val versionSuffix: String = SdkAuthViewModelFactory.decryptString("")
        private val packageName: String = SdkAuthViewModelFactory.decryptString("")
        /**
         * The lowest version code of the package, read as a long, that passes the check; a code of
         * 20200524 returns U0.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        /**
         * Checks whether the device can run reCAPTCHA; a negative status value means it cannot.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            // A finishing or destroyed activity stops the check before any package or Play
            // services query.
            if (activity.isFinishing || activity.isDestroyed){
                return StatusCode.S0
            }

            val minVersion = MIN_RECAPTCHA_V3_VERSION

            try {
                // A missing package, reported as null or as NameNotFoundException, gives V0.
                val packageInfo = activity.packageManager?.getPackageInfo(packageName, 0)
                if (packageInfo == null) {
                    return StatusCode.V0
                }
                Log.d(logTag, "$versionPrefix${PackageInfoCompat.getLongVersionCode(packageInfo)}$versionSuffix")
                // The version is checked before Play services availability, so an old package
                // gives U0 whatever the availability.
                if (PackageInfoCompat.getLongVersionCode(packageInfo) < minVersion) {
                    return StatusCode.U0
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.V0
            }

            val apiAvailableCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity)

            // Only SUCCESS and SERVICE_UPDATING have their own codes; every other availability
            // result maps to X0.
            return when (apiAvailableCode) {
                ConnectionResult.SERVICE_UPDATING ->
                    StatusCode.W0
                ConnectionResult.SUCCESS ->
                    StatusCode.t1
                else ->
                    StatusCode.X0
            }
        }
    }

}
