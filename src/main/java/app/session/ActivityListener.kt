package app.session

import android.app.Activity
import kotlinx.coroutines.CompletableDeferred

fun interface ActivityListener {
    fun onActivityAvailable(activity: Activity)

    companion object {
        // hands the first acceptable activity to the deferred
        operator fun invoke(deferred: CompletableDeferred<Activity?>, accept: (Activity) -> Boolean): ActivityListener =
            ActivityListener { activity -> if (accept(activity)) deferred.complete(activity) }
    }
}
