/*
 * Carries only the status and error description of a conflict resolution; the blob store reports
 * OK or CONFLICT as success with no data.
 */
package app.zenvadex

/**
 * Resolve conflict result object.
 * @see [StatusResult]
 */
class ResolveConflictResult(
    status: SyncStatus, errorDescription: String? = null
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
