package app.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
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

    // The requests that waited are told that they cannot be sent (each was taken as sent by its caller).
    override fun onFailed() {
        val waiting = synchronized(agent.int) {
            ArrayList(agent.int).also { agent.int.clear() }
        }
        for (request in waiting) {
            (request as MSLVolleyRequest<*>).deliverError(StatusCodeError(StatusCode.NOT_READY))
        }
    }
}
