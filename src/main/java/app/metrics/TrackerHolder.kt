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
        if (tracker == null) {
            val userSessionAgent = (netflixPlatform.agentLocator() as AgentRegistry).findAgent(AccountStateKey::class.java)

            if (userSessionAgent != null) {
                val config = (userSessionAgent as UserSessionAgent).configStore.getConfig().getConfig()

                if (config != null) {
                    val configIdentifier = config.getConfigIdentifier()
                    val pinnacleOrigin = config.getPinnacleOrigin()
                    val strictModeEnabled = config.getStrictModeEnabled()
                    val guidSessionId = config.getGuidSessionId()
                    val internalPartnerTest = config.getInternalPartnerTest()
                    val disableCustomCrashReport = config.getDisableCustomCrashReport()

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
