/*
 * Runs a sync of the shared achievement state for the given user agent.
 */
package app.achievements

import com.netflix.mediaclient.service.user.UserAgent

internal class ProfileRefreshLambda(
    private val state: AchievementAgentState,
    private val agent: UserAgent
) {
    suspend fun run() {
        state.startSync(agent)
    }
}
