package app.zenvadex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot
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

    // SlotSynchronizer.syncSlot re-sends a stored local slot as a delete only when it has no payload;
    // remote copies (0) and copies in conflict (2) are never re-sent.
    @Test
    fun onlyLocalSlotsWithoutPayloadAreRetriedAsDeletes() {
        fun slot(version: Int, payload: String?) = Slot("profile", "slot1", payload, version, null, null, null)
        assertEquals(true, slot(1, null).isRetryable)
        assertEquals(true, slot(3, null).isRetryable)
        assertEquals(false, slot(1, "AAEC").isRetryable)
        assertEquals(false, slot(3, "AAEC").isRetryable)
        assertEquals(false, slot(0, null).isRetryable)
        assertEquals(false, slot(2, null).isRetryable)
    }
}
