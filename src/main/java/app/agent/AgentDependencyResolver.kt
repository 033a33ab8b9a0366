/*
 * Drives platform agent startup. Each agent reports its init status here, and the resolver either
 * starts agents that were waiting on it or, when none wait, checks whether the whole graph is
 * ready. On error, every extra agent whose init was not yet called is started anyway, and the
 * failure is then reported together with the failing agent. On success, dependents are started
 * with this same resolver as their listener, so their results come back through onAgentStatus and
 * the walk continues from agent to agent. The companion holds log text that is set once when the
 * class loads.
 */
package app.agent

import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.MainThreadUtils

class AgentDependencyResolver(private val platform: NetflixPlatformImpl) : AgentListener {

    /**
     * Asserts the main thread first so that the graph reads and agent starts below always run on
     * that thread.
     */
    override fun onAgentStatus(agent: Agent, res: Status) {
        MainThreadUtils.assertMainThread()

        val agentName = agent.agentName
        // Error path: the other extra agents still get started, but any agent whose init was
        // already called is skipped and only logged, so no agent is started twice.
        if (res.isError()) {
            Log.error(logTag, failedPrefix + agentName + statusSeparator + res.getStatusCode())

            val agents = platform.agentGraph
            val initializableAgents = agents.extraAgents

            for (otherAgent in initializableAgents) {
                if (!otherAgent.isInitCalled) {
                    (otherAgent as BaseAgent).start2(this)
                } else {
                    Log.warn(logTag,
                        skipInitPrefix + otherAgent.agentName + alreadyInitSuffix)
                }
            }

            agent.agentName
            // The failing agent is passed with its status, unlike the all-ready report below,
            // which passes null.
            platform.reportInitResult(res, agent)
            return
        }

        Log.info(logTag, initializedPrefix + agentName)

        val agentsRegistry = platform.agentGraph
        // A null agent name gives no dependents, which sends the call into the all-ready check.
        val registeredAgents: List<Agent>? = if (agentName == null) {
            null
        } else {
            agentsRegistry.dependentsByName[agentName]
        }

        val extraAgents = registeredAgents ?: emptyList()
        // With no dependents, a result is reported only once every registered agent is ready. The
        // first agent that is not ready makes this call return silently. For example, with agents
        // A and B where B is still starting, A's callback returns here and B's later callback
        // reports OK.
        if (extraAgents.isEmpty()) {
            Log.info(logTag, noDependentsPrefix + agent.agentName + noDependentsSuffix)

            val otherAgents = platform.agentGraph
            for (registeredAgent in otherAgents.agentsByName.values) {
                if (!registeredAgent.isReady) {
                    return
                }
            }

            // Elapsed time since the platform began init, used only in the log line.
            val elapsed = System.currentTimeMillis() - platform.initStartTime
            Log.info(logTag, allReadyPrefix + elapsed + allReadySuffix)

            platform.reportInitResult(StatusCodes.OK, null)
            return
        }

        Log.info(logTag, resolvingPrefix + agent.agentName + waitingInfix +
            extraAgents.size + dependentsSuffix)

        // A dependent is started only when addDependencyResolved returns true for this agent's
        // name; on false it is not started by this call.
        for (dependent in extraAgents) {
            if (dependent.addDependencyResolved(agent.agentName)) {
                Log.info(logTag, resumePrefix + dependent.agentName)
                (dependent as BaseAgent).start2(this)
            }
        }
    }

    /**
     * The log strings start empty and are assigned by initStrings during class initialization.
     */
    companion object {
        var agentCastName: String = ""
        var waitingInfix: String = ""
        var agentParamName: String = ""
        var skipInitPrefix: String = ""
        var listParamName: String = ""
        var logTag: String = ""
        var pendingListName: String = ""
        var statusParamName: String = ""
        var alreadyInitSuffix: String = ""
        var allReadySuffix: String = ""
        var sentinelName: String = ""
        var dependentsSuffix: String = ""
        var failedPrefix: String = ""
        var noDependentsSuffix: String = ""
        var registryPropertyName: String = ""
        var resolvingPrefix: String = ""
        var statusSeparator: String = ""
        var allReadyPrefix: String = ""
        var resumePrefix: String = ""
        var initializedPrefix: String = ""
        var noDependentsPrefix: String = ""

        /**
         * Runs once when the companion loads, so the strings are set before onAgentStatus first
         * logs.
         */
        init {
            StringCipher.cipherSeed = 2895
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) {
                initStrings(false)
            }
            agentCastName = StringCipher.decodeString("")
            waitingInfix = StringCipher.decodeString("")
            agentParamName = StringCipher.decodeString("")
            skipInitPrefix = StringCipher.decodeString("")
            listParamName = StringCipher.decodeString("")
            logTag = StringCipher.decodeString("")
            pendingListName = StringCipher.decodeString("")
            statusParamName = StringCipher.decodeString("")
            alreadyInitSuffix = StringCipher.decodeString("")
            allReadySuffix = StringCipher.decodeString("")
            sentinelName = StringCipher.decodeString("")
            dependentsSuffix = StringCipher.decodeString("")
            failedPrefix = StringCipher.decodeString("")
            noDependentsSuffix = StringCipher.decodeString("")
            registryPropertyName = StringCipher.decodeString("")
            resolvingPrefix = StringCipher.decodeString("")
            statusSeparator = StringCipher.decodeString("")
            allReadyPrefix = StringCipher.decodeString("")
            resumePrefix = StringCipher.decodeString("")
            initializedPrefix = StringCipher.decodeString("")
            noDependentsPrefix = StringCipher.decodeString("")
        }
    }
}
