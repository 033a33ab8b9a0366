/*
 * Carries a read's blob container, its sync status and error description, and any conflict found;
 * the blob store passes the container and conflict to the caller only when the status is OK or
 * CONFLICT.
 */
package app.zenvadex

import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.Conflict

/**
 * Blob reader result object.
 * @see [StatusResult]
 */
class ReadBlobResult(
    val container: BlobContainer,
    status: SyncStatus,
    val conflict: Conflict? = null,
    errorDescription: String? = null
) : StatusResult(status, errorDescription) {
    companion object {
        internal lateinit var containerParamName: String
        internal lateinit var statusParamName: String

        init {
            initStrings(false)
        }

        @JvmStatic fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            statusParamName = ListSlotsResult.decryptString("")
            containerParamName = ListSlotsResult.decryptString("")
        }
    }
}
