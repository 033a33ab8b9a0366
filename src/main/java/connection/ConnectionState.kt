package connection

import app.decode.AgentStatus

/** Load state of the achievements sync. */
class ConnectionState {
    var status: AgentStatus = AgentStatus.NOT_LOADED
}
