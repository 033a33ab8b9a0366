package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

internal class ReadyDispatcher(private val listener: AgentReadyListener, private val agent: BaseAgent) {

    fun run() {
        listener.onReady(agent)
    }
}
