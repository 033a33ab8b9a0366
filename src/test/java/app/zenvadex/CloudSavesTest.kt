package app.zenvadex

import app.alrenex.SlotPair
import app.prirorex.ZenvaDexHelper
import app.zenvadex.db.LockedMap
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudSavesTest {

    // GameServices.createStatsApi's `ZenvaDexBlobStore(Session2(...))` loads the blob store's class before any other
    // cloud-save class; its strings go through ListSlotsResult, whose base StatusResult must load without it.
    @Test
    fun theBlobStoreLoadsAsTheFirstCloudSaveClass() {
        Class.forName("app.zenvadex.ZenvaDexBlobStore")
        assertEquals(SyncStatus.NO_PROFILE, ListSlotsResult(emptyList(), SyncStatus.NO_PROFILE).status)
    }

    // A conflict shows each side's save time, which a slot keeps beside its request id.
    @Test
    fun aConflictShowsEachSlotsSaveTime() {
        fun slot(time: String) = Slot("profile-1", "slot-1", "c2F2ZQ==", 2, null, "request-1", time)
        val conflict = ZenvaDexHelper.instance.toConflict(SlotPair(slot("2026-01-01T00:00:00Z"), slot("2026-01-02T00:00:00Z")))
        assertEquals("2026-01-02T00:00:00Z" to "2026-01-01T00:00:00Z", conflict.remote.serverSyncTimestamp to conflict.local.serverSyncTimestamp)
    }

    // The sync's pending-slot map hands out its keys as they stood, apart from later puts.
    @Test
    fun theSlotMapGivesItsKeysAsTheyStood() = runBlocking {
        val slots = LockedMap()
        slots.put("slot-1", "save")
        val keys = slots.keys()
        slots.put("slot-2", "save")
        assertEquals(setOf("slot-1"), keys)
    }
}
