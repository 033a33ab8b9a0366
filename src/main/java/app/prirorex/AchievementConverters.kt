package app.prirorex

import kotlinx.coroutines.CoroutineScope

/** Runs the slot bookkeeping for a sync that failed, off the caller's coroutine. */
internal class AchievementConverters(
    private val sync: SlotSync,
    private val slotKey: String?,
    private val detail: String? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        BlobUploadConfig.helper.deleteSlot(sync.userId, sync.slotRemote)
    }
}
