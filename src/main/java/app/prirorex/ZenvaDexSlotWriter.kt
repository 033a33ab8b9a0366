/*
 * Builds the status result of a slot save by overriding `createRequest` from `SlotSync`. It
 * resolves one status from the incoming status, `environment`, `userId` and the current profile.
 * It logs that status as a `saveSlot` event and returns it inside a `ConflictResult`. The result
 * carries a conflict only when a slot pair is supplied.
 */
package app.prirorex

import android.content.Context
import app.zenvadex.StatusResult
import app.zenvadex.SyncStatus
import app.zenvadex.ConflictResult
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotPair
import cloud.telvonor.ClientContext
import cloud.telvonor.logEvent
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class ZenvaDexSlotWriter(
    userId: String,
    userAgent: String,
    transactionId: UserAgent,
    val context: Context,
    repository: ZenvaDexRepository,
    val logTag: String,
    val eventLogger: ClientContext,
    val slotKey: String,
    val overwriteLocal: Boolean
) : SlotSync(userId, userAgent, transactionId, repository) {
    override fun createRequest(
        environment: String?,
        environmentDisplayName: String?,
        displayName: String?,
        uid: String?,
        syncStatus: SyncStatus,
        slotPair: SlotPair?
    ): StatusResult {
        var rc: ConflictResult
        // A single resolved status is used for the event, the log and the returned result, so all
        // three agree.
        var computedStatus = ZenvaDexHelper.instance.resolveStatus(syncStatus, environment, userId, userAgent.currentProfileGuid)
        // The event uses the inherited `namespace` as slot type and `environmentDisplayName` as
        // slot uid.
        eventLogger.logEvent(
            eventType = ZenvaDexWriteType.saveSlot,
            slotType = namespace,
            slotUid = environmentDisplayName,
            status = computedStatus.name
        )
        // When a pair is present, its details are logged and converted into the `Conflict`
        // attached to the result. In both branches, `displayName` becomes the `errorDescription`.
        if (slotPair != null) {
            ZenvaDexHelper.instance.logSlotDetails(ZenvaDexSync.decodeString(""), userId, namespace, uid, computedStatus, slotPair)
            val conflict: Conflict = ZenvaDexHelper.instance.toConflict(slotPair)
            rc = ConflictResult(
                status = computedStatus,
                conflict = conflict,
                errorDescription = displayName
            )
        } else {
            Log.d(
                ZenvaDexSync.decodeString(""),
                ZenvaDexSync.decodeString("") + userId + ZenvaDexSync.decodeString("") + environment + ZenvaDexSync.decodeString("") + uid +
                    ZenvaDexSync.decodeString("") + computedStatus.name + ZenvaDexSync.decodeString("")
            )
            // Without a pair, the result holds only the status and the description, with no
            // conflict.
            rc = ConflictResult(
                status = computedStatus,
                errorDescription = displayName
            )
        }
        return rc
    }
}
