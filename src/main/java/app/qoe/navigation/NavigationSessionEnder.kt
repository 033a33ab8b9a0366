/*
 * Starts and ends render navigation sessions by delegating to a RenderSessionManager, and every
 * NavigationSessionListener passed in must be one. Ending a session locks that manager and maps
 * the activity to its id. It then picks and removes a tracked entry for the view. If the entry's
 * timestamp is still live, it closes the activity's navigation-level render session and the
 * matching logger session. decode builds the log text by XORing it against a cached table.
 */
package app.qoe.navigation

import app.tracking3.RenderSessionManager as SessionStarter
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

object NavigationSessionEnder {
    @JvmStatic
    fun startNavigationSession(
        tracker: NavigationSessionListener,
        activity: NetflixActivity,
        appView: AppView,
        args: TrackingInfo? = null,
    ) {
        (tracker as SessionStarter).startRenderSession(activity, appView, args)
    }

    @JvmStatic
    fun endNavigationSession(
        tracker: NavigationSessionListener,
        activity: NetflixActivity,
        appView: AppView,
        args: TrackingInfo? = null,
        shouldRemoveNavigatedSession: Boolean = true,
    ) {
        val starter = tracker as SessionStarter
        // Holding the manager's lock keeps the lookup, removal and timestamp reset atomic for any
        // other caller that locks the same manager.
        synchronized(starter) {
            val activityId = starter.activityIds[activity]
            if (activityId != null) {
                // A missing list gives a null size, which is outside the range, so then only the
                // sessions.size() check can trigger this call.
                if (starter.sessions.size() > 1 || starter.sessions[activityId]?.size in 2..Int.MAX_VALUE) {
                    // More than one session is tracked
                    starter.startNavigateSession(appView, null, args)
                }
                // A true flag takes the last matching entry and a false one the first; with two
                // entries for the view that is index 1 versus index 0.
                val event =
                    if (shouldRemoveNavigatedSession) {
                        starter.sessions[activityId]?.findLast { it.view == appView }
                    } else {
                        starter.sessions[activityId]?.find { it.view == appView }
                    }
                if (event != null) {
                    starter.sessions[activityId]?.remove(event)
                    // -1 marks an entry that has already ended, so its sessions are not closed
                    // twice; the entry's timestamp also serves as the logger session id.
                    if (event.timestamp != -1L) {
                        activity.endRenderNavigationLevelSession(RenderCompletionReason.NAVIGATED_AWAY)
                        val sessionId = event.timestamp
                        val logger = Logger.INSTANCE
                        if (!logger.isDisabled) {
                            Log.debug(
                                SessionStarter.sessionLogTag.logTag,
                                sessionEndPrefix + sessionId + sessionEndSuffix,
                            )
                            logger.endSession(sessionId)
                        }
                        // The reset happens even when the logger is disabled.
                        event.timestamp = -1L
                    }
                } else {
                    Log.warn(SessionStarter.sessionLogTag.logTag, viewLogPrefix + appView)
                }
            } else {
                Log.warn(SessionStarter.sessionLogTag.logTag, activityLogPrefix + activity)
            }
        }
    }

    @JvmStatic
    fun decode(encoded: String): String {
        // The table is built on the first call and then cached; each input character is XORed with
        // the table entry at its own index.
        val table = decodeTable ?: CharArray(32767).also { generated ->
            var value = 3
            for (index in 0 until 32767) {
                value = (value + (value xor index) + 45) % 63
                generated[index] = value.toChar()
            }
            decodeTable = generated
        }
        val result = CharArray(encoded.length)
        val chars = encoded.toCharArray()
        for (index in encoded.indices) {
            result[index] = (chars[index].code xor table[index].code).toChar()
        }
        return String(result)
    }

    private var decodeTable: CharArray? = null

    private val sessionEndPrefix = decode("")
    private val sessionEndSuffix = decode("")
    private val activityLogPrefix = decode("")
    private val viewLogPrefix = decode("")
}
