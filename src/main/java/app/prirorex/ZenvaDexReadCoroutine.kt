package app.prirorex

import com.netflix.cl.model.game.ZenvaDexReadType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zenvadex.ActionCallback
import app.zenvadex.ListSlotsResult
import app.alrenex.ZenvaDexRepository

internal suspend fun readZenvaDex(
    profileId: String,
    manager: ZenvaDexManager,
    repo: ZenvaDexRepository,
    saveId: String,
    callback: ActionCallback
) {
    var readResult: ListSlotsResult
    try {
        val env = AgentCompanion(
            profileId = profileId,
            userAgent = manager.getUserAgent(),
            context = manager.context,
            repository = repo,
            store = manager.store,
            operationType = saveId
        )
        readResult = withContext(Dispatchers.IO) { InfoRequest(env) }
    } catch (e: Exception) {
        val profileStatus = manager.getProfileStatus(profileId)
        manager.logError(logTag, profileStatus, e)
        manager.store.logSlotRead(
            ZenvaDexReadType.getIds,
            null,
            null,
            profileStatus.name
        )
        readResult = ListSlotsResult(emptyList(), profileStatus)
    }
    manager.runNonCancellable {
        callback.onResult(readResult)
    }
}

private var logTag: String = ZenvaDexSync.decodeString("")
