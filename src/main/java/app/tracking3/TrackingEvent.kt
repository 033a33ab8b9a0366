/*
 * Holds a view, mutable timestamp and optional info; the companion's init sets
 * RenderSessionManager's seed, then loads viewParamName.
 */
package app.tracking3

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

class TrackingEvent(@JvmField val view: AppView, @JvmField var timestamp: Long, @JvmField val info: TrackingInfo?) {
    companion object {
        private lateinit var viewParamName: String

        init {
            // Set before initStrings so its decode call follows this assignment.
            RenderSessionManager.seed = 2433

            TrackingEvent.initStrings(false)
        }

        // Loads the decoded parameter name used when checking the view argument.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                // The inner call passes false, so recursion stops after one level.
                initStrings(false)
            }

            viewParamName = RenderSessionManager.decode("")
        }
    }
}
