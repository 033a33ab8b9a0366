/*
 * Turns DRM failures into session status codes and reports them, while the companion object
 * throttles retries for a few status codes. mapErrorType classifies a throwable. logError
 * publishes an ErrorOccurred event and writes to the log. isThrottled checks a timestamp kept in
 * preferences. Throttle state lives in preferences rather than in fields, so it outlasts any one
 * ErrorMapper instance, and clearThrottle resets it.
 */
package app.drm

import android.content.Context
import android.os.SystemClock
import app.crashreporting.CrashReporterProvider
import app.session.DefaultStatus
import app.session.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import netflix.tracking.codec.EventChannel
import netflix.tracking.codec.EventLoggerImpl
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class ErrorMapper(
    val context: Context,
    sink: EventLoggerImpl,
) : ErrorHandler {
    val sink: EventChannel = sink

    companion object RetryThrottle {
        /**
         * Fifteen minutes, that is 900,000 ms, compared against SystemClock.elapsedRealtime
         * values.
         */
        val throttleWindowMs: Long = TimeUnit.MINUTES.toMillis(15L)

        /**
         * Removes the preference entry holding the last check time, so the next isThrottled call
         * starts without a previous time.
         */
        @JvmStatic
        fun clearThrottle(context: Context) {
            PrefsUtils.removePref(context, ProvisionCheckTask.decodeString(""))
        }

        /**
         * Non-retryable codes return false without touching preferences. Retryable ones go through
         * isWithinWindow, which also records the current time, so every retryable check restarts
         * the window.
         */
        fun isThrottled(context: Context?, statusCode: StatusCode): Boolean {
            return if (!isRetryable(statusCode)) {
                false
            } else isWithinWindow(context)
        }

        // Stores the current time and reports whether the previous one lies within the throttle window
        private fun isWithinWindow(context: Context?): Boolean {
            // Without a Context nothing is read or recorded, and the call counts as not throttled.
            if (context == null) {
                return false
            }
            val now = SystemClock.elapsedRealtime()
            val last = PrefsUtils.getLong2(context, ProvisionCheckTask.decodeString(""), 0L)
            PrefsUtils.putLong(context, ProvisionCheckTask.decodeString(""), now)
            // Example: a last of 1,000,000 and a now of 1,500,000 give 1,500,000 < 1,900,000, so
            // the call is throttled. A last of 0 means no earlier check and yields false.
            return last != 0L && now < throttleWindowMs + last
        }

        // Only the status codes at ordinals 57 to 59 are throttled
        private fun isRetryable(statusCode: StatusCode): Boolean {
            // Matching by ordinal ties this to the declaration order of StatusCode, so inserting
            // or reordering constants changes which codes are throttled.
            return when (statusCode.ordinal) {
                57, 58, 59 -> true
                else -> false
            }
        }
    }

    /**
     * Checks run in order and the first match wins. A RuntimeException whose cause is
     * UnknownHostException becomes NETWORK_ERROR only while the device reports no connection. The
     * same exception while connected falls through to UNKNOWN_ERROR.
     */
    override fun mapErrorType(error: Throwable): DefaultStatus {
        return if (error is KeyRequestFailedException) {
            StatusCodes.KEY_REQUEST_FAILED
        } else if (error is ProvideKeyResponseFailedException) {
            StatusCodes.PROVIDE_KEY_RESPONSE_FAILED
        } else if (error is RestoreKeyFailedException) {
            StatusCodes.RESTORE_KEY_FAILED
        } else if (error is RuntimeException && error.cause is UnknownHostException && !NetworkUtils.isNetworkConnected(context)) {
            StatusCodes.NETWORK_ERROR
        } else {
            StatusCodes.UNKNOWN_ERROR
        }
    }

    /**
     * Always emits an ErrorOccurred event of type drm, tied to the current game play session. The
     * event carries the code's name, its numeric value as text and the error's stack trace.
     */
    override fun logError(statusCode: StatusCode, error: Throwable?) {
        val occurred = ErrorOccurred(
            null, ErrorType.drm,
            ErrorDetails(
                statusCode.name, statusCode.value.toString(), false, Log.getStackTraceString(error), null
            ),
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.INSTANCE.logEvent(occurred)
        // The log level depends on whether a throwable was given: error plus a warning when there
        // is one, debug with only the code when there is not.
        if (error != null) {
            Log.error(
                ProvisionCheckTask.decodeString(""), statusCode.toString(), error
            )
            CrashReporterProvider.getCrashReporter()
            Log.warn(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""))
        } else {
            Log.debug(ProvisionCheckTask.decodeString(""), statusCode.toString())
        }
    }
}
