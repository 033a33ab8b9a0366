/*
 * Reports device information in the background when the agent executes. execute starts a coroutine
 * on the IO dispatcher that builds a DeviceInfoReporter from the client's Android context and the
 * GraphQL repository. Any exception from that work is logged and goes no further. The status
 * update is sent right away, without waiting for the report.
 */
package app.agent

import app.deviceinfo.DeviceInfoReporter
import app.graphql3.GraphQlRepositoryImpl
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Agent that reports device information through the GraphQL repository.
 */
internal class PlatformAgent(
    clientContext: PlatformClientContext,
    agentInterfaces: List<String>,
) : BaseAgent(clientContext, agentInterfaces) {

    override fun getAgentName(): String = StringCipher.decodeString("")

    override fun execute() {
        // A new scope is created on each call and execute returns at once, so the report runs
        // concurrently with the status change below.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.a(LOG_TAG, startMessage)
                val androidContext = clientContext.getContext()
                // If the repository is some other implementation, this cast throws
                // ClassCastException, which the catch below logs like any other failure.
                val graphQLRepository = graphQLRepository as GraphQlRepositoryImpl
                DeviceInfoReporter(androidContext, graphQLRepository).report()
            } catch (e: Exception) {
                Log.a(LOG_TAG, e, failureMessage)
            }
        }
        // This runs before the coroutine has finished, so the status reported here does not depend
        // on whether the report succeeded.
        onStatusChanged(StatusCodes.defaultStatus)
    }
    /**
     * These strings are decoded once when the class is loaded. getAgentName decodes its string on
     * every call.
     */
    companion object {
        private val LOG_TAG = StringCipher.decodeString("")
        private val failureMessage = StringCipher.decodeString("")
        private val startMessage = StringCipher.decodeString("")
    }
}
