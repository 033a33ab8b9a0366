/*
 * Holds one process-wide AppServices tracker built from the account state agent's configuration.
 * initialize looks up the agent registered under AccountStateKey, reads a six-part item list from
 * its current state, and wraps those values in a MetricSnapshot handed to AppServicesImpl with the
 * context and platform. getTracker returns null until initialize has succeeded.
 */
package app.metrics

import android.content.Context
import app.agent.AgentRegistry
import app.config2.AccountStateKey
import app.config2.UserSessionAgent
import app.services.AppServicesImpl
import com.netflix.mediaclient.service.NetflixPlatform

object TrackerHolder {
    private var tracker: AppServices? = null

    fun getTracker(): AppServices? {
        return tracker
    }

    fun initialize(applicationContext: Context, netflixPlatform: NetflixPlatform) {
        // Once a tracker exists, later calls do nothing; if the agent or its item list is missing,
        // nothing is stored and a later call can try again.
        if (tracker == null) {
            val userSessionAgent = (netflixPlatform.agentLocator() as AgentRegistry).findAgent(AccountStateKey::class.java)

            if (userSessionAgent != null) {
                val config = (userSessionAgent as UserSessionAgent).stateHolder.value.getConfig().itemList

                if (config != null) {
                    // The six components reach MetricSnapshot in the same order they are read
                    // here.
                    val configIdentifier = config.first
                    val pinnacleOrigin = config.second
                    val strictModeEnabled = config.third
                    val guidSessionId = config.fourth
                    val internalPartnerTest = config.fifth
                    val disableCustomCrashReport = config.sixth

                    val tracker = AppServicesImpl(
                        applicationContext,
                        netflixPlatform,
                        MetricSnapshot(
                            configIdentifier,
                            pinnacleOrigin,
                            strictModeEnabled,
                            guidSessionId,
                            internalPartnerTest,
                            disableCustomCrashReport
                        )
                    )
                    this.tracker = tracker
                }
            }
        }
    }
}
