package app.state

import com.netflix.mediaclient.service.user.UserAgent

// Holds what the start agent hands to the game-discovery queries once the user agent is ready.
class AgentStateHolder {
    var userAgent: UserAgent? = null
    val queryClientState = QueryClientState()
}
