/*
 * Wraps one listener so that calling run reports failure through its onFailed.
 */
package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

internal class FailedCallback(private val listener: AgentReadyListener<Agent>) {

    fun run() {
        listener.onFailed()
    }
}
