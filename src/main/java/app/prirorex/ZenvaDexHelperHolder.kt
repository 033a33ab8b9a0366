package app.prirorex

import app.zenvadex.SyncStatus

/** Hands out the one cloud-save helper. */
object ZenvaDexHelperHolder {
    @JvmStatic
    val instance: ZenvaDexHelper get() = ZenvaDexHelper.instance

    @JvmStatic
    val helper: ZenvaDexHelper get() = instance

    @JvmStatic
    fun toSyncStatus(exception: Throwable): SyncStatus = instance.toSyncStatus(exception)
}
