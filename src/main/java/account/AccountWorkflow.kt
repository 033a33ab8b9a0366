package account

import app.agent.AgentLocator

// A step of the user agent's start: restores, checks or refreshes the account, then tells the agent it is ready.
abstract class AccountWorkflow(@JvmField val registry: AgentLocator) {

    lateinit var userAgent: UserAgentStrategy

    open fun execute() {
        refresh()
    }

    open fun refresh() {
    }
}
