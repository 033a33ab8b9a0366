package callbacks

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap

/** Callbacks registered on behalf of an activity, kept per activity so they are dropped when it is destroyed. */
class ActivityCallbackRegistry private constructor() {
    /** The callbacks of each living activity. */
    val activityCallbacks: MutableMap<Activity, MutableMap<Any, Any>> = ConcurrentHashMap()

    /** Every registered callback, with what it is registered for. */
    val callbacks: MutableMap<Any, Any> = ConcurrentHashMap()

    companion object {
        @JvmStatic
        val instance = ActivityCallbackRegistry()
    }
}
