/*
 * Logs a message, then removes the shared state's achievement listener from the platform storage's
 * task collection.
 */
package app.achievements

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal class LogoutCleanupLambda(
    private val state: AchievementAgentState
) {
    companion object {
        init {
            ActionReceiver.seed = 4795
        }

        private val logTag = ActionReceiver.decode("")
        private val cleanupMessage = ActionReceiver.decode("")
    }

    suspend fun run() {
        Log.a(logTag, cleanupMessage)

        val platform = NetflixPlatformProvider.getNetflixPlatform()

        // Each ?. step makes this a no-op when the platform, registry, storage or tasks is null.
        platform?.agentRegistry?.storage?.tasks?.remove(state.achievementListener)
    }
}
