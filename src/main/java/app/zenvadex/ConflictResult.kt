/*
 * A StatusResult that also carries an optional Conflict, passing status and error description up
 * to StatusResult. Its one label string is set through ListSlotsResult.decryptString when the
 * companion loads.
 */
package app.zenvadex

import com.netflix.games.storage.blobs.Conflict

class ConflictResult(
    status: SyncStatus,
    @JvmField val conflict: Conflict? = null,
    errorDescription: String? = null
) : StatusResult(status, errorDescription = errorDescription) {

    companion object {
        @JvmField
        var statusParamName: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            statusParamName = ListSlotsResult.decryptString("")
        }
    }
}
