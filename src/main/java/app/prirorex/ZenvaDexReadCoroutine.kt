/*
 * Reads slot ids for a profile by building a SlotIdsReader from the manager and repository and
 * running FetchLambda on the IO dispatcher. If any exception is thrown, it logs the error and a
 * read request with the profile status, then falls back to an empty result with that status.
 * Either way the result goes to the callback.
 */
package app.prirorex

import com.netflix.cl.model.game.ZenvaDexReadType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zenvadex.ActionCallback
import app.zenvadex.ListSlotsResult
import app.alrenex.ZenvaDexRepository
import cloud.telvonor.logReadRequest

internal suspend fun readZenvaDex(
    profileId: String,
    manager: ZenvaDexManager,
    repo: ZenvaDexRepository,
    saveId: String,
    callback: ActionCallback
) {
    var readResult: ListSlotsResult
    try {
        val env = SlotIdsReader(
            profileGuid = profileId,
            userAgent = manager.userAgent,
            context = manager.context,
            zenvaDexService = repo,
            eventLogger = manager.store,
            logTag = saveId
        )
        // Blocking fetch work runs on Dispatchers.IO while the caller suspends.
        readResult = withContext(Dispatchers.IO) { FetchLambda(env)() }
    } catch (e: Exception) {
        val profileStatus = manager.getProfileStatus(profileId)
        manager.logError(logTag, profileStatus, e)
        manager.store.logReadRequest(
            ZenvaDexReadType.getIds,
            null,
            null,
            profileStatus.name
        )
        // The fallback has no slots but keeps the profile status for the callback.
        readResult = ListSlotsResult(emptyList(), profileStatus)
    }
    ZenvaDexManager.runNonCancellable {
        callback.onResult(readResult)
    }
}

/**
 * Error logging uses this file-level tag, not the saveId given to the reader.
 */
private var logTag: String = ZenvaDexSync.decodeString("")
