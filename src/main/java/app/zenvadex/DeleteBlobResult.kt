/*
 * Carries the outcome of a slot delete: the sync status and error description go to StatusResult,
 * and a conflict, when the delete met one, is kept alongside for the blob store to pass back.
 */
package app.zenvadex

import com.netflix.games.storage.blobs.Conflict

/**
 * Blob deleter result object.
 * @see [StatusResult]
 */
class DeleteBlobResult(
    status: SyncStatus,
    val conflict: Conflict? = null,
    errorDescription: String? = null
) : StatusResult(status, errorDescription) {

    companion object {
        internal lateinit var statusParamName: String

        init {
            initStrings(false)
        }

        @JvmStatic fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            statusParamName = ListSlotsResult.decryptString("")
        }
    }

}
