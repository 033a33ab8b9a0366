package app.agent

import app.config2.AccountStateKey
import com.netflix.mediaclient.service.Agent

interface AgentLocator {

    fun findAgent(cls: Class<*>): Agent?

    val sessionAgent: AccountStateKey?
        get() = findAgent(AccountStateKey::class.java) as AccountStateKey?
}
