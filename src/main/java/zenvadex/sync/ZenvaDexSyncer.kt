/*
 * Queues storage requests and later runs each one against a local store. submitEntry runs under
 * one shared mutex. It writes a RequestEntry to the request queue and keeps the caller's callback
 * object in remoteClient under the entry's key. syncEntry runs under a mutex for each (userId,
 * slotKey) pair. It finds the queued entry, takes its callback back out of the map, updates the
 * queue and calls a read, delete, write or save on localStore according to the stored mode
 * integer. enqueue only submits, while launchSync submits and then syncs in the same coroutine.
 */
package zenvadex.sync

import app.zenvadex.ListSlotsResult
import android.content.Context
import app.zenvadex.BlobSaver
import app.zenvadex.DeleteCallback
import app.zenvadex.ReadCallback
import app.zenvadex.SaveCallback
import app.zenvadex.db.LockedMap
import app.zenvadex.db.RequestQueue2
import app.alrenex.ZenvaDexRepository
import app.prirorex.BlobUploadConfig
import app.prirorex.ZenvaDexManager
import cloud.telvonor.ZenvaDexLogger
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.SessionClock
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ZenvaDexSyncer(
    context: Context,
    logger: ZenvaDexLogger
): ZenvaDexSyncApi {

    val localStore = ZenvaDexManager(context, logger)
    val requestQueue = RequestQueue2(context)
    /**
     * Holds callback objects keyed by RequestEntry.key from submission until syncEntry removes the
     * one for the entry it dispatches.
     */
    val remoteClient = LockedMap()
    /**
     * Serializes every submitEntry call across all keys.
     */
    private val syncLock = Mutex()
    /**
     * One mutex per (userId, slotKey) pair, created on first use. Syncs for different pairs can
     * run concurrently, while syncs for the same pair run one at a time.
     */
    private val keyLocks = ConcurrentHashMap<Pair<String, String>, Mutex>()
    val listener: SyncListener = SyncListener(this)
    /**
     * Must be assigned before syncEntry reaches a dispatch branch, because every branch passes it
     * to localStore.
     */
    lateinit var settings: ZenvaDexRepository
    lateinit var userAgent: UserAgent
    /**
     * SupervisorJob keeps one failed launched coroutine, such as one that throws
     * IllegalStateException in syncEntry, from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {

        // Same value as the mode that syncEntry routes to saveSlot.
        const val DEFAULT_MODE = 0

        @JvmStatic
        suspend fun submitEntry(
            method: String,
            mode: ZenvaDexMode,
            url: String,
            syncer: ZenvaDexSyncer,
            key: String?,
            slot: String,
            obj: Any?
        ) {
            // Holding syncLock across both the enqueue and the put means a second submitter never
            // runs between them.
            syncer.syncLock.withLock {
                // The mode is stored as its ordinal, which is the integer that syncEntry later
                // switches on.
                val entry = RequestEntry(
                    0L,
                    method,
                    url,
                    key,
                    SessionClock.getElapsedTime(),
                    slot,
                    mode.ordinal
                )

                syncer.requestQueue.enqueue(entry)
                // The callback is keyed by entry.key, the same value syncEntry reads back as
                // slotId.
                syncer.remoteClient.put(entry.key, obj)

                Log.d(
                    ListSlotsResult.decryptString(""),
                    "${ListSlotsResult.decryptString("")}$method${ListSlotsResult.decryptString("")}" +
                            "$url${ListSlotsResult.decryptString("")}$mode${ListSlotsResult.decryptString("")}" +
                            "${entry.key},${entry.attempts}${ListSlotsResult.decryptString("")}" +
                            "${syncer.requestQueue.loadAll()}${ListSlotsResult.decryptString("")}" +
                            "${syncer.remoteClient.size()}}"
                )
            }
        }
    }

    override fun enqueue(
        key: String,
        method: String,
        mode: ZenvaDexMode,
        slot: String,
        obj: Any?,
        url: String
    ) {
        // Returns before the entry is queued; the submission happens later on the IO scope.
        scope.launch { submitEntry(method, mode, url, this@ZenvaDexSyncer, key, slot, obj) }
    }

    fun launchSync(profileGuid: String, slotId: String, mode: ZenvaDexMode, payload: String?, callback: Any) {
        scope.launch {
            // Arguments fill submitEntry's positions as follows: profileGuid as method, slotId as
            // url, payload as key, a fresh random UUID as slot and callback as obj.
            submitEntry(profileGuid, mode, slotId, this@ZenvaDexSyncer, payload, BlobUploadConfig.helper.randomUuid(), callback)
            // Runs after submitEntry returns in the same coroutine, so the entry is already queued
            // when this looks it up with the same two values.
            syncEntry(profileGuid, slotId)
        }
    }

    /**
     * Processes the pending request queued for the given pair of keys.
     *
     * @param userId First part of the request's key.
     * @param slotKey Second part of the request's key.
     */
    suspend fun syncEntry(userId: String, slotKey: String) {
        val lock = keyLocks.getOrPut(userId to slotKey) { Mutex() }

        lock.withLock {
            val entry = requestQueue.findEntry(userId, slotKey)
            // No queued entry for the pair, so there is nothing to dispatch and no callback is
            // touched.
            if (entry == null) {
                Log.d(ListSlotsResult.decryptString(""), "${ListSlotsResult.decryptString("")}$userId $slotKey")
                return
            }

            val slotId = entry.key
            val mode = entry.mode

            val body = "${ListSlotsResult.decryptString("")}$userId $slotKey" +
                    "${ListSlotsResult.decryptString("")}$slotId" +
                    "${ListSlotsResult.decryptString("")}$mode" +
                    "${ListSlotsResult.decryptString("")}${requestQueue.loadAll()}" +
                    "${ListSlotsResult.decryptString("")}${remoteClient.size()}"

            Log.d(ListSlotsResult.decryptString(""), body)

            // The callback object stored by submitEntry for this entry.
            val remoteDesc: Any? = remoteClient.getSafe(slotId)
            // A missing callback stops the sync here only when debug logging is enabled; the
            // message includes the queue and map contents.
            if (remoteDesc == null && Log.isDebugEnabled) {
                throw IllegalStateException(
                    "${ListSlotsResult.decryptString("")}$slotId${ListSlotsResult.decryptString("")}$entry${ListSlotsResult.decryptString("")}" +
                            "${requestQueue.loadAll()}${ListSlotsResult.decryptString("")}${remoteClient.snapshot()}"
                )
            }

            val s = BlobUploadConfig.slotHelper.createSlot(
                userId,
                slotKey,
                slotId,
                entry.attempts,
                entry.body
            )
            Log.d(
                ListSlotsResult.decryptString(""),
                "${ListSlotsResult.decryptString("")}$userId${ListSlotsResult.decryptString("")}$slotKey" +
                        "${ListSlotsResult.decryptString("")}$slotId${ListSlotsResult.decryptString("")}${remoteClient.size()}"
            )
            // The queue is updated and the callback is taken out of remoteClient before localStore
            // is called.
            requestQueue.replaceEntry(userId, slotKey, slotId)
            remoteClient.remove(slotId)
            // Mode 2 reads, 1 deletes, 3 and 4 write with the local or the remote side winning a
            // conflict, 0 saves and 5 throws. Any other value matches no branch, so nothing runs
            // after the queue update.
            when (mode) {
                2 -> localStore.readSlot(
                    userId,
                    slotKey,
                    s.metadata ?: BlobUploadConfig.slotHelper.defaultMetadata(),
                    settings,
                    remoteDesc as ReadCallback
                )

                1 -> localStore.deleteSlot(
                    s,
                    settings,
                    remoteDesc as DeleteCallback
                )

                3 -> localStore.writeSlot(
                    userId, slotKey,
                    ConflictResolution.KEEP_LOCAL,
                    settings,
                    remoteDesc as BlobSaver
                )

                4 -> localStore.writeSlot(
                    userId,
                    slotKey,
                    ConflictResolution.KEEP_REMOTE,
                    settings,
                    remoteDesc as BlobSaver
                )

                0 -> {
                    // Tells the store whether another request of the same mode is already queued
                    val next = requestQueue.findEntry(userId, slotKey)
                    // This lookup happens after replaceEntry, so it sees the queue as already
                    // updated for the current entry.
                    localStore.saveSlot(
                        s,
                        next != null && next.mode == 0,
                        settings,
                        remoteDesc as SaveCallback
                    )
                }

                5 -> throw IllegalStateException("${ListSlotsResult.decryptString("")}$userId${ListSlotsResult.decryptString("")}$slotKey")
            }
        }
    }
}
