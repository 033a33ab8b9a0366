/*
 * Runs cloud save slot reads, saves and deletes by building a job for the slot, running it on the
 * IO dispatcher and handing its result to a callback. When a job throws, the error becomes a
 * result whose status is CURRENT or OTHER, depending on whether the slot key matches the signed-in
 * profile. That error is logged and then delivered the same way as a success. writeSlot and
 * scheduleAction return at once and run their work on a private IO scope. initialize must run
 * before any slot operation, since it sets the lateinit userAgent that every job and
 * getProfileStatus read.
 */
package app.prirorex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import timing.ElapsedClock
import app.zenvadex.ActionCallback
import app.zenvadex.BlobSaver
import app.zenvadex.ConflictResult
import app.zenvadex.DeleteBlobResult
import app.zenvadex.DeleteCallback
import app.zenvadex.ReadBlobResult
import app.zenvadex.ReadCallback
import app.zenvadex.SaveCallback
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import cloud.telvonor.logReadRequest
import cloud.telvonor.logWriteRequest
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.ZenvaDexException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZenvaDexManager(
    context: Context,
    logger: ZenvaDexLogger
) {
    /**
     * This is the same object as the constructor's ZenvaDexLogger, seen as a ClientContext, so the
     * cast back in logError always succeeds.
     */
    val store: ClientContext = logger
    val context: Context = context
    /**
     * Set from ElapsedClock at construction, then reset to SystemClock.elapsedRealtime() when the
     * network callback is first registered.
     */
    var startTime: Long = ElapsedClock.now()
    val timeoutMillis = 20000
    /**
     * SupervisorJob keeps one failing launched child from cancelling the scope or its other
     * children.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Cancellations carrying this message are expected and are not reported
    private val cancelMessage = ZenvaDexSync.decodeString("")
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, so every slot
     * operation depends on initialize having run.
     */
    lateinit var userAgent: UserAgent
    lateinit var settings: ZenvaDexRepository
    /**
     * A non-null value marks that the network callback is already registered and blocks a second
     * registration.
     */
    private var networkCallback: AchievementManager? = null

    companion object {
        const val DEFAULT_STATE = 0

        // Delivers results even when the calling coroutine has been cancelled
        suspend fun runNonCancellable(block: suspend () -> Unit) {
            // The block runs to completion even if the caller was cancelled, and exceptions thrown
            // by the block still propagate to the caller.
            withContext(NonCancellable) { block() }
        }
    }

    /**
     * Returns before the save starts; the work runs in BlobSaveCoroutine.saveBlob on the manager's
     * scope.
     */
    fun writeSlot(
        fileName: String,
        key: String,
        resolution: ConflictResolution,
        repository: ZenvaDexRepository,
        uploader: BlobSaver
    ) {
        scope.launch {
            BlobSaveCoroutine.saveBlob(this@ZenvaDexManager, resolution, key, fileName, repository, uploader)
        }
    }

    /**
     * userAgent and settings are replaced on every call, but only the first call builds and
     * registers the network callback, so that callback keeps the first agent.
     */
    fun initialize(agent: UserAgent, settings: ZenvaDexRepository) {
        userAgent = agent
        this.settings = settings
        if (networkCallback == null) {
            Log.debug(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString("") + agent.isUserLoggedIn())
            startTime = SystemClock.elapsedRealtime()
            val callback = AchievementManager(this, agent)
            networkCallback = callback
            // Listed transports are alternatives, so a network with internet over either Wi-Fi or
            // cellular matches.
            val builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            val cm = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
            cm.registerNetworkCallback(builder, callback)
        }
    }

    suspend fun deleteSlot(
        slot: Slot,
        repository: ZenvaDexRepository,
        uploader: DeleteCallback
    ) {
        store.logWriteRequest(ZenvaDexWriteType.deleteSlot, slot.slotGroup, null)
        // The try expression yields either the job's result or the failure result built in the
        // catch. Cancellation is an Exception too, so it is also caught here and delivered as a
        // result.
        val result = try {
            val job = ZenvaDexSync2(
                slot.slotKey, slot.slotGroup, userAgent, context, repository, store,
                slot.metadata ?: ZenvaDexHelperHolder.instance.defaultMetadata()
            )
            withContext(Dispatchers.IO) {
                ZenvaDexUploadJob(job).run()
            }
        } catch (e: Exception) {
            val status = SyncStatus.UNKNOWN
            // For example, a slot key equal to userAgent.currentProfileGuid gives CURRENT; any
            // other key gives OTHER.
            val profileStatus = getProfileStatus(slot.slotKey)
            logError(
                ZenvaDexSync.decodeString("") + slot.slotGroup + ZenvaDexSync.decodeString(""),
                profileStatus, e
            )
            store.logWriteRequest(
                ZenvaDexWriteType.deleteSlot, slot.slotGroup, null,
                profileStatus.name
            )
            DeleteBlobResult(
                profileStatus
            )
        }
        // Wrapped so the callback still fires when the calling coroutine was cancelled while the
        // job ran.
        runNonCancellable {
            uploader.onResult(result)
        }
    }

    /**
     * Unlike deleteSlot and readSlot, nothing is logged before the job; a write request is logged
     * only on failure.
     */
    suspend fun saveSlot(
        slot: Slot,
        sourceFile: Boolean,
        repository: ZenvaDexRepository,
        uploader: SaveCallback
    ) {
        val result = try {
            val job = ZenvaDexSlotWriter(
                slot.slotKey, slot.slotGroup, userAgent, context, repository,
                slot.payload!!, store,
                slot.metadata
                    ?: ZenvaDexHelperHolder.instance.defaultMetadata(), sourceFile
            )
            withContext(Dispatchers.IO) {
                // The lambda is invoked with the IO context's CoroutineScope as its receiver.
                SlotSyncLambda(job)(this)
            }
        } catch (e: Exception) {
            val defaultStatus = SyncStatus.UNKNOWN
            val status = getProfileStatus(slot.slotKey)
            store.logWriteRequest(
                ZenvaDexWriteType.saveSlot,
                slot.slotGroup,
                null,
                status.name,
                null
            )
            logError(
                ZenvaDexSync.decodeString("") + slot.slotGroup + ZenvaDexSync.decodeString(""),
                status, e
            )
            ConflictResult(
                status
            )
        }
        runNonCancellable {
            uploader.onResult(result)
        }
    }

    /**
     * On failure the callback gets an empty BlobContainer with both fields null, together with the
     * profile status.
     */
    suspend fun readSlot(
        slotKey: String,
        profileGuid: String,
        sessionId: String,
        repository: ZenvaDexRepository,
        uploader: ReadCallback
    ) {
        store.logReadRequest(ZenvaDexReadType.readId, profileGuid)
        val result = try {
            val job = ZenvaDexSync(slotKey, profileGuid, userAgent, context, repository, store, sessionId)
            withContext(Dispatchers.IO) {
                ZenvaDexSyncJob(job).run()
            }
        } catch (e: Exception) {
            val defaultStatus = SyncStatus.UNKNOWN
            val status = getProfileStatus(slotKey)
            logError(
                ZenvaDexSync.decodeString("") + profileGuid + ZenvaDexSync.decodeString(""),
                status, e
            )
            store.logReadRequest(
                ZenvaDexReadType.readId, profileGuid, null,
                status.name
            )
            ReadBlobResult(
                BlobContainer(null, null),
                status
            )
        }
        runNonCancellable {
            uploader.onResult(result)
        }
    }

    /**
     * Returns at once; readZenvaDex runs on the manager's scope and reports through the callback
     * it is given.
     */
    fun scheduleAction(
        key: String,
        fileName: String,
        repository: ZenvaDexRepository,
        uploader: ActionCallback
    ) {
        scope.launch {
            readZenvaDex(key, this@ZenvaDexManager, repository, fileName, uploader)
        }
    }

    fun getProfileStatus(other: String): SyncStatus =
        if (other == userAgent.currentProfileGuid) SyncStatus.CURRENT else SyncStatus.OTHER

    fun logError(label: String, status: SyncStatus, throwable: Exception) {
        // Only a CancellationException whose message equals cancelMessage is dropped; any other
        // cancellation or error is logged and reported.
        if (throwable is CancellationException && throwable.message == cancelMessage) {
            return
        } else {
            (label + ZenvaDexSync.decodeString("") + throwable).also { Log.error(ZenvaDexSync.decodeString(""), it) }
            throwable.printStackTrace()
            // The stack trace comes from a ZenvaDexException wrapping the error, and its message
            // falls back to the status name when the error has no message.
            val details = ErrorDetails(
                status.name, status.code.toString(),
                null, Log.stackTraceString(ZenvaDexException(throwable.message ?: status.name, throwable)),
                null
            )
            Logger.INSTANCE.logEvent(
                ErrorOccurred(null, ErrorType.zenvaDex, details, (store as ZenvaDexLogger).getUserId())
            )
        }
    }
}
