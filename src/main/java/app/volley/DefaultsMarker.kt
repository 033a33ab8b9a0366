package app.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.servicemgr.NetflixDataRequest

// Sends the message-layer requests that waited for the licence agent once it is ready.
class DefaultsMarker(private val agent: VolleyRequestAgent) : AgentReadyListener<Agent> {
    override fun onReady(agent: Agent) {
        val waiting = synchronized(this.agent.int) {
            ArrayList(this.agent.int).also { this.agent.int.clear() }
        }
        for (request in waiting) {
            this.agent.dispatchRequest(request as NetflixDataRequest)
        }
    }

    override fun onFailed() {
        synchronized(agent.int) { agent.int.clear() }
    }
}
