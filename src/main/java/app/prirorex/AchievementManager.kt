package app.prirorex

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Syncs the current profile's stored slots when the network comes back.
 * The callback that registration itself triggers, within the manager's timeout, is skipped.
 */
class AchievementManager(
    private val manager: ZenvaDexManager,
    private val agent: UserAgent
) : ConnectivityManager.NetworkCallback() {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onAvailable(network: Network) {
        if (SystemClock.elapsedRealtime() - manager.startTime < manager.timeoutMillis) return
        val profileGuid = agent.currentProfileGuid ?: return
        scope.launch {
            SlotSynchronizer(profileGuid, agent, manager.context, manager.settings, manager.store).syncAllSlots()
        }
    }
}
