/*
 * Tracks per-activity screen sessions for NetflixActivity instances, grouped by task, on top of
 * the shared Logger. releaseWithExtras gives each activity an integer id and opens one app-wide
 * session; reportEvent moves the id to the end of its task's list and either registers it,
 * starting a tracked session for its screen, or reopens its ended sessions. onResume and onDestroy
 * end tracked sessions by setting their timestamps to -1, and the last activity to leave closes
 * the app-wide session. Ids and screen names travel through the saved Bundle so a recreated
 * activity can rebuild its entries. Every instance method is @Synchronized on the manager.
 */
package app.tracking3

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.metrics.ActivityListener
import app.qoe.navigation.NavigationSessionListener
import app.qoe.navigation.NavigationSessionEnder
import java.util.ArrayList
import java.util.LinkedList
import java.util.WeakHashMap
import logging.LogTagBase

/**
 * A helper class for managing navigation based sessions
 */
class RenderSessionManager(
    private val starter: SessionStarter,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit
) : NavigationSessionListener, ActivityListener {

    /**
     * Id from Logger.startSession for the app-wide session; null while no activity holds an id.
     */
    private var sessionId : Long? = null
    /**
     * -1 means no task; buildSavedState falls back to previousTask while currentTask is -1.
     */
    private var previousTask = -1
    private var currentTask = -1
    /**
     * Fresh ids start at 1, so the 0 that getInt returns for a missing key never names a live
     * activity.
     */
    private var nextId = 1

    // the activity ids of each task, most recent last
    private val taskActivityIds = SparseArray<ArrayList<Int>>()

    // the ids by activity
    internal val activityIds = WeakHashMap<NetflixActivity, Int>()

    // the tracking events by activity id
    internal val sessions = SparseArray<LinkedList<TrackingEvent>>()

    /**
     * Appends the id to its task's list, then starts a render session for the current screen,
     * tagged with the origination name when present.
     */
    @Synchronized
    fun registerActivity(id: Int, activity: NetflixActivity) {
        ensureTaskEntry(activity.taskId)
        taskActivityIds[activity.taskId]?.add(id)
        startRenderSession(
            activity,
            activity.uiScreen,
            activity.origination?.let { JsonTrackingInfo(it.name) }
        )
    }

    @Synchronized
    fun ensureTaskEntry(taskId: Int) {
        if (taskActivityIds.indexOfKey(taskId) < 0) {
            taskActivityIds.put(taskId, ArrayList())
        }
    }

    /**
     * Acts only when the activity still maps to this id, then drops the id from every task list
     * and discards its events.
     */
    @Synchronized
    fun removeActivity(id: Int, activity: NetflixActivity) {
        if (activityIds[activity] == id) {
            (0 until taskActivityIds.size()).forEach {
                taskActivityIds.valueAt(it)?.remove(id)
            }
            sessions.remove(id)
            NavigationSessionEnder.endNavigationSession(this, activity, activity.uiScreen, null, false)
        }
    }

    @Synchronized
    fun endExclusiveSession() {
        val logger = Logger.INSTANCE
        // A disabled logger counts as having no exclusive session.
        if ((if (logger.isDisabled) null else logger.getExclusiveSession(RenderSessionManager.decode(""))) != null) {
            if (!logger.isDisabled) {
                val exclusiveSession = logger.getExclusiveSession(RenderSessionManager.decode("")) as Navigate?
                Log.a(
                    sessionLogTag.logTag,
                    RenderSessionManager.decode("") + exclusiveSession?.view + ' ' + exclusiveSession?.parentView
                )
                ExtLogger.INSTANCE.endExclusiveAction(RenderSessionManager.decode(""))
            }
        }
    }

    @Synchronized
    override fun prepareWithExtras(activity: NetflixActivity, outState: Bundle) {
        // Activities without an id save nothing, so a recreated instance finds no bundle and stays
        // without an id.
        activityIds[activity]?.let {
            outState.putBundle(RenderSessionManager.decode(""), buildSavedState(it))
        }
    }

    @Synchronized
    override fun releaseWithExtras(activity: NetflixActivity, inState: Bundle?) {
        // The first arriving activity opens the app-wide session and triggers onStart; later ones
        // reuse it.
        if (sessionId == null) {
            sessionId = Logger.INSTANCE.startSession(NavigationLevel(AppView.netflixGameUi, null))
            onStart()
        }
        if (inState == null) {
            // new activity
            var id: Int
            // Example: with nextId 3 and id 3 still mapped, the loop tries 3, then takes 4,
            // leaving nextId at 5.
            do {
                id = nextId++
            } while (activityIds.containsValue(id))
            activityIds[activity] = id
        } else {
            inState.getBundle(RenderSessionManager.decode(""))?.let {
                // restore from previous
                val id = it.getInt(RenderSessionManager.decode(""))
                activityIds.entries.find { e ->
                    e.value == id
                }?.let { e ->
                    // remove any existing entry that may have since been overwritten
                    activityIds.remove(e.key)
                }
                // set the new entry for this activity
                activityIds[activity] = id
                // With no list for this task yet, the whole saved task list is restored; otherwise
                // only this id's entry is merged in.
                if (taskActivityIds[activity.taskId] == null) {
                    restoreTaskIds(activity, it)
                } else restoreSession(activity.taskId, id, it)
            }
        }
    }

    @Synchronized
    override fun reportEvent(activity: NetflixActivity) {
        Log.a(sessionLogTag.logTag, RenderSessionManager.decode(""))
        val id = activityIds[activity]
        if (id == null) {
            Log.c(sessionLogTag.logTag, RenderSessionManager.decode("") + activity)
            return
        }
        // remove is true only if the id was already listed; appending it again makes it the last
        // entry, which onResume treats as the task's top.
        var atTaskEnd = taskActivityIds[activity.taskId]?.remove(id) ?: false
        if (atTaskEnd) {
            // re-add the activity to the end of the stack
            taskActivityIds[activity.taskId].add(id)
        }

        if (!atTaskEnd) {
            Log.a(sessionLogTag.logTag, RenderSessionManager.decode(""))
            // not yet on this task's stack; register it and start a render session
            registerActivity(id, activity)
        } else {
            // restart the task's sessions, switching tasks if needed
            if (currentTask != activity.taskId) {
                switchTask(activity.taskId)
            } else endSessions(false, id)
        }
        // remember the task now in front
        currentTask = activity.taskId
    }

    @Synchronized
    fun endTaskSessions(taskId: Int) {
        // Passing resetTask logs each live event as a close-app navigation, and no activity's
        // render-level session is ended.
        taskActivityIds[taskId]?.forEach {
            endSessionsForActivity(it, true)
        }
    }

    /**
     * Reopens each ended event of the id with a new tracked session for its view and info; with
     * async false, a view-less Navigate is logged before each.
     */
    @Synchronized
    fun endSessions(async: Boolean, id: Int) {
        Log.a(sessionLogTag.logTag, RenderSessionManager.decode("") + id + RenderSessionManager.decode("") + async)
        sessions[id]?.forEach { event ->
            // only ended events are restarted
            if (event.timestamp == -1L) {
                if (!async) {
                    startNavigateSession(null, null, null)
                }
                event.timestamp = starter.startTrackedSession(event.view, event.info)
            }
        }
    }

    @Synchronized
    fun endSessionsForActivity(
        id: Int,
        resetTask: Boolean = false,
        activity: NetflixActivity? = null
    ) {
        // record a back navigation while more than one activity has sessions
        val back = !resetTask && sessions.size() > 1
        // Example: with events for ids 1 and 2, ending id 2 from onDestroy logs a back navigation
        // per live event; from endTaskSessions it logs an app-background close.
        sessions[id]?.forEach {
            if (it.timestamp != -1L) {
                if (back) startNavigateSession(AppView.backButton, CommandValue.BackCommand, it.info)
                else if (resetTask) startNavigateSession(AppView.appBackground, CommandValue.CloseAppCommand, it.info)
                // Only onDestroy and onResume pass an activity, so task-wide endings skip this.
                activity?.endRenderNavigationLevelSession(RenderCompletionReason.NAVIGATED_AWAY)
                val logger = Logger.INSTANCE
                if (!logger.isDisabled) {
                    Log.a(
                        sessionLogTag.logTag,
                        RenderSessionManager.decode("") + it.timestamp + RenderSessionManager.decode("")
                    )
                    // The stored value is the one startTrackedSession returned, handed back to
                    // close that session.
                    logger.endSession(it.timestamp)
                }
                // -1 marks the event ended; endSessions later reopens it, and buildSavedState
                // still saves its view name.
                it.timestamp = -1L
            }
        }
    }

    @Synchronized
    fun startRenderSession(activity: NetflixActivity, view: AppView, info: TrackingInfo? = null) {
        activityIds[activity]?.let {
            // A Navigate is logged only once some activity has events, so the first screen gets
            // none.
            if (sessions.size() != 0) startNavigateSession(view, null, info)
            sessions[it] ?: apply {
                sessions.put(it, LinkedList<TrackingEvent>())
            }
            sessions[it]?.add(
                TrackingEvent(
                    view,
                    starter.startTrackedSession(view, info),
                    info
                )
            )
        } ?: apply {
            Log.c(sessionLogTag.logTag, RenderSessionManager.decode("") + activity)
        }
        activity.startRenderNavigationLevelSession()
    }

    @Synchronized
    fun startNavigateSession(view: AppView?, action: CommandValue? = null, info: TrackingInfo? = null) {
        val logger = Logger.INSTANCE
        // Navigate sessions are skipped while an exclusive session is open or the logger is
        // disabled.
        if ((if (logger.isDisabled) null else logger.getExclusiveSession(RenderSessionManager.decode(""))) == null) {
            if (!logger.isDisabled) {
                Log.a(sessionLogTag.logTag, RenderSessionManager.decode("") + view)
                logger.startSession(Navigate(view, null,action, info))
            }
        }
    }

    @Synchronized
    fun restoreSession(task: Int, id: Int?, savedState: Bundle) {
        Log.a(sessionLogTag.logTag, RenderSessionManager.decode("") + id)
        // Null, zero or negative ids, or a task with no list, are only logged.
        if (id == null || id <= 0 || taskActivityIds[task] == null) {
            Log.c(sessionLogTag.logTag, RenderSessionManager.decode("") + id)
        } else {
            if (!(taskActivityIds[task]?.contains(id) ?: false)) taskActivityIds[task].add(id)
            // Existing events win; otherwise each saved view name becomes an ended event that
            // endSessions will reopen. An unknown name makes AppView.valueOf throw.
            if (sessions[id] == null) {
                val sessionList = LinkedList<TrackingEvent>()
                savedState.getStringArrayList("$id")?.forEach {
                    Log.a(sessionLogTag.logTag, RenderSessionManager.decode("") + it)
                    sessionList.add(TrackingEvent(AppView.valueOf(it!!), -1, null))
                }
                sessions.put(id, sessionList)
            }
        }
    }

    @Synchronized
    fun buildSavedState(id: Int): Bundle {
        val saved = Bundle()
        // If both currentTask and previousTask are -1, the bundle stays empty.
        val task =
            (if (currentTask == -1) previousTask else currentTask)
        if (task > -1) {
        saved.putInt(RenderSessionManager.decode(""), id)
        taskActivityIds[task]?.let {
            saved.putIntegerArrayList(RenderSessionManager.decode(""), it)
            // Each listed id gets its event view names keyed by its decimal text: ids [1, 3] give
            // keys "1" and "3", which restoreSession reads back.
            it.forEach { tId ->
                val sessionList = ArrayList<String>()
                sessions[tId]?.forEach { trackingEvent ->
                    sessionList.add(trackingEvent.view.name)
                }
                saved.putStringArrayList("$tId", sessionList)
            }
        }}
        return saved
    }

    @Synchronized
    fun restoreTaskIds(activity: Activity, savedState: Bundle) {
        // The saved list replaces this task's list before each id's events are rebuilt; a missing
        // list is only logged.
        savedState.getIntegerArrayList(RenderSessionManager.decode(""))?.let { savedIds ->
            Log.a(sessionLogTag.logTag, RenderSessionManager.decode("") + savedIds.joinToString(""))
            // apply the saved task stack
            taskActivityIds.put(activity.taskId, savedIds)
            savedIds.forEach {
                restoreSession(activity.taskId, it, savedState)
            }
        } ?: Log.c(sessionLogTag.logTag, RenderSessionManager.decode(""))
    }

    @Synchronized
    override fun onDestroy(activity: NetflixActivity) {
        // On a configuration change only the instance mapping goes; the id's task entry and events
        // stay for the recreated instance to reclaim.
        if (activity.isChangingConfigurations) {
            activityIds.remove(activity)
        } else {
            activityIds[activity]?.let { id ->
                endSessionsForActivity(id, activity = activity)
                removeActivity(id, activity)
                activityIds.remove(activity)
                // Clearing sessionId ensures the app-wide session ends and onEnd runs only once.
                if (activityIds.isEmpty()) {
                    sessionId?.let {
                        Logger.INSTANCE.endSession(it)
                        sessionId = null
                        onEnd()
                    }
                }
                endExclusiveSession()
            }
        }
    }

    @Synchronized
    fun switchTask(newTaskId: Int) {
        Log.a(sessionLogTag.logTag, RenderSessionManager.decode("") + newTaskId)
        // restart the ended sessions of the task now in front
        taskActivityIds[newTaskId]?.let {
            it.forEach {
                endSessions(true, it)
            }
        }
        // Recording the old front task lets buildSavedState fall back to it.
        previousTask = currentTask
        currentTask = newTaskId
    }

    @Synchronized
    override fun onResume(activity: NetflixActivity) {
        if (!activity.isChangingConfigurations) {
            activityIds[activity]?.let { id ->
                if (activity.isFinishing) {
                    // A finishing activity is torn down as in onDestroy, closing the app-wide
                    // session if it was the last.
                    endSessionsForActivity(id, activity = activity)
                    removeActivity(id, activity)
                    activityIds.remove(activity)
                    if (activityIds.isEmpty()) {
                        sessionId?.let {
                            Logger.INSTANCE.endSession(it)
                            sessionId = null
                            onEnd()
                        }
                    }
                } else {
                    // Only the last listed id counts as the top; clearing currentTask makes the
                    // next reportEvent for this task go through switchTask.
                    val peek = taskActivityIds[activity.taskId]?.last()
                    if (peek == id) {
                        // the task's top activity is leaving the foreground
                        endTaskSessions(activity.taskId)
                        previousTask = currentTask
                        currentTask = -1
                    }
                }
            }
        }
        // Runs on every call, including configuration changes and activities without an id.
        endExclusiveSession()
    }

    companion object {

        /**
         * Every log call here uses this tag; tags exposes the same object as a LogTagBase.
         */
        val sessionLogTag = SessionLogTag()

        @JvmField
        val tags: LogTagBase = sessionLogTag

        var decodeTable: CharArray? = null
        @JvmField
        var seed: Int = 2433

        // reverses the character masking applied to string constants
        @JvmStatic
        fun decode(s: String): String {
            // The table is built on the first call and reused; each entry depends only on its
            // index and is below 63.
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var x = 3
                for (i in 0 until (32767)) {
                   x = (x + (x xor i) + 9) % 63
                    decodeTable!![i] = x.toChar()
                }
            }
            val sb = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // Character i is XORed with entry i, so decoding twice returns the input; strings
                // longer than 32767 characters throw ArrayIndexOutOfBoundsException.
                sb[i] = (chars[i].code xor decodeTable!![i].code).toChar()
            }
            return String(sb)
        }
    }
}
