/*
 * Starts an achievement sync when a network becomes available, but only for a logged-in profile
 * whose state is EMPTY or whose last sync is older than the state's timeout. The sync runs in a
 * new IO coroutine, while the timestamp is updated at once on the callback thread, so another
 * callback soon after is held back before that sync even ends.
 */
package app.achievements

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.decode.AgentStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkAvailabilityCallback(
    private val state: AchievementAgentState,
    private val agent: UserAgent
) : ConnectivityManager.NetworkCallback() {

    companion object {
        init {
            ActionReceiver.seed = 4795
        }

        private val syncPrefix = ActionReceiver.decode("")
        private val syncSuffix = ActionReceiver.decode("")
        private val availableMessage = ActionReceiver.decode("")
        private val logTag = ActionReceiver.decode("")
    }

    override fun onAvailable(network: Network) {
        Log.a(logTag, availableMessage)

        val nowTime = SystemClock.elapsedRealtime()
        // Elapsed realtime is monotonic; e.g. lastSyncTime 1000 and now 61000 give 60000, which
        // syncs only if timeoutMs is below 60000.
        val timeSinceLastSync = nowTime - state.lastSyncTime

        val isLoggedIn = agent.currentProfileGuid != null
        val shouldSync = state.connectionState.status == AgentStatus.EMPTY ||
            timeSinceLastSync > state.timeoutMs

        if (isLoggedIn && shouldSync) {
            CoroutineScope(Dispatchers.IO).launch {
                val message = StringBuilder(syncPrefix)
                    .append(timeSinceLastSync)
                    .append(syncSuffix)
                    .toString()

                Log.a(logTag, message)
                state.startSync(agent)
            }
            state.lastSyncTime = nowTime
        }
    }
}
