package app.zenvadex

/**
 * Base of the cloud-save results: a status
 * and an optional error description.
 */
abstract class StatusResult(val status: SyncStatus, val errorDescription: String?) {
    companion object {
        internal lateinit var statusParamName: String

        @JvmStatic fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            statusParamName = ListSlotsResult.decryptString("")
        }
    }
}
