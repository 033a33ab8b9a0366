package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

internal class FailedDispatcher(private val listener: AgentReadyListener) {

    fun run() {
        listener.onFailed()
    }
}
