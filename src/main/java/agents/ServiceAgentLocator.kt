package agents

import app.agent.AgentLocator
import com.netflix.mediaclient.service.Agent

interface ServiceAgentLocator : AgentLocator {

    fun getAgent(cls: Class<*>): Agent? = findAgent(cls)

    // the agent of the given kind, typed as that kind
    @Suppress("UNCHECKED_CAST")
    fun <T> getServiceAgent(cls: Class<T>): T? = findAgent(cls) as T?
}
