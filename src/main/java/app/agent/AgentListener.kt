package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

interface AgentListener {

    fun onAgentStatus(agent: Agent, res: Status)
}
