/*
 * Turns an agent-ready callback into the resumption of a suspended coroutine. When the agent is
 * ready, its GraphQL repository resumes the waiting continuation; if it fails, the continuation
 * resumes with a RuntimeException. A continuation can be resumed only once, so each instance
 * serves a single request.
 */
package app.notifications

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.agent.BaseAgent
import app.deviceauth.LicenseAgentApi
import kotlin.Result
import kotlin.coroutines.Continuation

class GraphQLRepositoryCallback(
    private val continuation: Continuation<GraphQLRepository>
) : AgentReadyListener<Agent> {

    override fun onReady(agent: Agent) {
        // The cast assumes the ready agent implements LicenseAgentApi. Any other agent throws
        // ClassCastException here, before the continuation resumes.
        resumeWithRepository(agent as LicenseAgentApi)
    }

    fun resumeWithRepository(agent: LicenseAgentApi) {
        // The repository is read from BaseAgent, so the agent must also extend BaseAgent.
        val graphQLRepository = (agent as BaseAgent).graphQLRepository
        continuation.resumeWith(Result.success(graphQLRepository))
    }

    override fun onFailed() {
        continuation.resumeWith(Result.failure(RuntimeException(StringDecoder.decrypt(""))))
    }
    companion object{
        // Resets the string decoder's guard state.
        init {
            StringDecoder.state = 6237
        }
    }
}
