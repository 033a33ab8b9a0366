package zenvadex.sync

import app.zenvadex.db.LockedMap
import app.zenvadex.db.RequestQueue2
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs the upload-queue entries left from earlier sessions once a user is there. */
class SyncListener(private val syncer: ZenvaDexSyncer) {
    var userAgent: UserAgent? = null
    lateinit var requestQueue: RequestQueue2
    lateinit var lockedMap: LockedMap
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun onStart(key: String) {
        if (userAgent?.currentProfileGuid == null) return
        scope.launch {
            for (entry in requestQueue.fetchAll()) {
                syncer.syncEntry(entry.method, entry.url)
            }
        }
    }
}
