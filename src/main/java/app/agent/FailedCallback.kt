package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

internal class FailedCallback(private val listener: AgentReadyListener) {

    fun run() {
        listener.onFailed()
    }
}
