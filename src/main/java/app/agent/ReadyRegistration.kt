/*
 * Registers a listener with an agent, holding the agent's lock. If the agent is already ready, the
 * listener is notified at once.
 */
package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

internal class ReadyRegistration(private val agent: BaseAgent, private val listener: AgentReadyListener<Agent>) {

    fun run() {
        synchronized(agent) {
            val isNewAdd = agent.pendingListeners.add(listener)
            // A listener the collection already holds is not notified again. A listener added
            // before the agent is ready stays in pendingListeners.
            if (isNewAdd && agent.isReady()) {
                // The callback runs while the agent's lock is held.
                listener.onReady(agent)
                agent.pendingListeners.remove(listener)
            }
        }
    }
}
