/*
 * Finds an Activity that passes a caller-given test, suspending until the tracker supplies one or
 * a time limit runs out. waitForActivity first checks the tracker's current activity. If that
 * activity is rejected or gone, it adds a listener holding a CompletableDeferred to the tracker's
 * tasks and awaits it under withTimeout. The listener is removed again whatever the outcome, so
 * the task list keeps no finished waiters.
 */
package app.activity

import android.app.Activity
import app.session.ActivityListener
import app.session.ActivityTracker
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ActivityUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import app.activity.DecodeContinuation

class ActivityFinder(
    val activityHolder: ActivityTracker,
    val timeoutMillis: Long,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {
    /**
     * suspends until an acceptable activity is found or the timeout expires
     */
    suspend fun waitForActivity(
        acceptFunc: (Activity) -> Boolean = isNotSdkActivity
    ): Activity? {
        var result: Activity? = null
        activityHolder.getCurrentActivity()?.apply {
            if (acceptFunc(this) && !ActivityUtils.isActivityGone(this)) {
                Log.a(DecodeContinuation.decodeString(""), DecodeContinuation.decodeString("") + componentName)
                // Because apply is inline, this return leaves waitForActivity itself. An
                // acceptable, live current activity ends the call at once, and no listener is ever
                // registered.
                return this
            } else {
                Log.a(DecodeContinuation.decodeString(""), DecodeContinuation.decodeString("") + this + DecodeContinuation.decodeString(""))
            }
        }
        // Declared outside withTimeout so the finally block can still reach and remove the
        // listener after a timeout or failure.
        var listener: ActivityListener? = null
        try {
            // On expiry withTimeout throws a TimeoutCancellationException, which the catch below
            // takes, so result stays null. For example, with the secondary constructor, no
            // accepted activity within 5000 ms returns null.
            result = withTimeout(timeoutMillis) {
                // register a listener with the tracker and wait until it hands over an acceptable activity
                val activityDeferred = CompletableDeferred<Activity?>()
                val newListener = ActivityListener(activityDeferred, acceptFunc)
                listener = newListener
                activityHolder.tasks.add(newListener)
                activityDeferred.await()
            }
        } catch (e: Exception) {
            Log.c(DecodeContinuation.decodeString(""), DecodeContinuation.decodeString("") + e.message)
        } finally {
            listener?.let { activityHolder.tasks.remove(it) }
            Log.a(DecodeContinuation.decodeString(""), DecodeContinuation.decodeString(""))
        }
        return result
    }

    /**
     * Defaults to a 5000 ms limit and Dispatchers.Default.
     */
    constructor(activityHolder: ActivityTracker) : this(activityHolder, 5000, Dispatchers.Default)

    companion object {
        // accepts any activity that is not an SdkBaseActivity
        private val isNotSdkActivity = { activity: Activity ->
            activity !is SdkBaseActivity
        }
        private val acceptAny = { activity: Activity -> true }

        suspend fun waitForActivity(
            finder: ActivityFinder
        ): Activity? {
            // Unlike the default test, acceptAny also lets SdkBaseActivity instances through.
            return finder.waitForActivity(acceptFunc = acceptAny)
        }
    }
}
