package agents

import app.agent.AgentLocator
import com.netflix.mediaclient.service.Agent

interface ServiceAgentLocator : AgentLocator {

    fun getAgent(cls: Class<*>): Agent? = findAgent(cls)
}
