/*
 * Handles logging sessions, but only navigation-level ones: it posts a metrics collection and
 * updates which trackers run as the user moves between views, with currentLevel carrying the
 * previous level between calls.
 */
package app.tracing

import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.cl.util.SessionListener

/**
 * Session listener that collects traces and starts or stops trackers when the navigation level changes.
 */
class SessionTracker(
      private val tracker: NavigationPerformanceTracker) : SessionListener {
    override fun onEndSession(session: Session, endedParams: SessionEnded) {
        if (session is NavigationLevel) {
            // The collection is posted to the handler, so it runs after this method returns.
            tracker.postCollect(session, tracker.tracing)
            // After a session ends, the transition goes from the ended session's view to the
            // collector's current level.
            tracker.currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
            NavigationPerformanceTracker
                  .updateTrackersForView(tracker, session.view, tracker.currentLevel?.view)
        }
    }

    override fun onStartSession(session: Session) {
        if (session is NavigationLevel) {
            if (tracker.currentLevel == null) {
                tracker.currentLevel = session
            }
            // The collection is tagged with the previous level before currentLevel is replaced
            // below.
            tracker.postCollect(tracker.currentLevel, tracker.tracing)

            // Trackers stopped by LifecycleObserver2.onForeground restart here; startTrackers runs
            // while tracing is still false, so this path does not reset tracking.
            if (!tracker.tracing) {
                tracker.startTrackers()
                tracker.tracing = true
            }

            NavigationPerformanceTracker.updateTrackersForView(
                tracker,
                tracker.currentLevel?.view,
                session.view
            )
            tracker.currentLevel = session
        }
    }
}
