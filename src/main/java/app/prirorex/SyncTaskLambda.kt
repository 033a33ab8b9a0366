/*
 * Syncs one slot task after logging its user, namespace, game id and conflict resolution name. If
 * syncSlot throws, handleFailure starts an achievement conversion in the background, maps the
 * exception to a sync status, logs it, and builds a default resolution. Both outcomes are cast to
 * ResolveConflictResult on return.
 */
package app.prirorex

import app.zenvadex.ResolveConflictResult
import app.zenvadex.StatusResult
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SyncTaskLambda(private val task: ZenvaDexSlotSync) {
    suspend operator fun invoke(): ResolveConflictResult {
        val task = task
        val conflictResolution = task.conflictResolution
        Log.a(
            logTag,
            "${task.userId}$fieldSeparator${task.namespace}${fieldSeparator}${task.gameId}$statusSeparator${conflictResolution.name}"
        )

        val statusResult = try {
            task.syncSlot()
        } catch (e: Exception) {
            // handleFailure is typed as StatusResult, so its value must also pass the cast below.
            handleFailure(task, e)
        }
        // The cast requires both syncSlot and resolveWithDefaults to produce a
        // ResolveConflictResult.
        return statusResult as ResolveConflictResult
    }

    private suspend fun handleFailure(task: ZenvaDexSlotSync, e: Exception): StatusResult {
        val gameId = task.gameId
        val userId = (task.remoteStore as ZenvaDexLogger).getUserId()
        // The new scope is not tied to this coroutine and the job is not awaited, so failure
        // handling continues at once.
        CoroutineScope(Dispatchers.IO).launch {
            AchievementConverters(task, gameId).invoke()
        }
        val syncStatus = ZenvaDexHelperHolder.helper.toSyncStatus(e)
        ZenvaDexHelperHolder.helper.logError(e.message, syncStatus, userId, e)
        // gameId is passed as the session id, and the third argument is null.
        return task.resolveWithDefaults(
            syncStatus,
            task.namespace,
            null,
            sessionId = gameId
        )
    }

    companion object {
        private lateinit var fieldSeparator: String
        private lateinit var statusSeparator: String
        private lateinit var logTag: String

        init {
            // Fills the lateinit strings on first use of the class, before invoke logs with them.
            initStrings(false)
        }

        fun initStrings(initialized: Boolean = false) {
            if (initialized) {
                initStrings()
            }
            fieldSeparator = ZenvaDexSync.decodeString("")
            statusSeparator = ZenvaDexSync.decodeString("")
            logTag = ZenvaDexSync.decodeString("")
        }
    }
}
