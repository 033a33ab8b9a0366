/*
 * Binds one listener to one agent so that calling run reports that agent as ready through onReady.
 */
package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

internal class ReadyDispatcher(private val listener: AgentReadyListener<Agent>, private val agent: BaseAgent) {

    fun run() {
        listener.onReady(agent)
    }
}
