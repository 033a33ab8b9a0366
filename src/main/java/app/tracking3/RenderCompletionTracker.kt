/*
 * Ends the logger's exclusive action at most once per assigned level, choosing end, cancel or
 * failure by the completion reason.
 */
package app.tracking3

import com.netflix.cl.ExtLogger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class RenderCompletionTracker {
    companion object {
        val tags = RenderLogTag()
    }

    var level: RenderNavigationLevel? = null

    /**
     * Without a level it only logs; ordinals above 2 throw NoWhenBranchMatchedException.
     */
    fun finish(reason: RenderCompletionReason) {
        if (level == null) {
            Log.a(tags.logTag, RenderSessionManager.decode(""))
            return
        }
        // the reason's position selects how the exclusive action ends
        when (reason.ordinal) {
            0 -> ExtLogger.INSTANCE.endExclusiveAction(RenderSessionManager.decode(""))
            1 -> ExtLogger.INSTANCE.cancelExclusiveAction(RenderSessionManager.decode(""))
            2 -> ExtLogger.INSTANCE.failedExclusiveAction(RenderSessionManager.decode(""), null)
            else -> throw NoWhenBranchMatchedException()
        }
        // Clearing the level makes a repeated finish only log instead of ending the action again.
        level = null
    }
}
