package app.zenvadex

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
}
