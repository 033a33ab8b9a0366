package session

import achievements.AchievementsRepoImpl
import app.agent.StartupAgent
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.menu.MenuActionHandler

/** The achievements of the current session for the menu, from the start agent's achievement sync. */
fun createSessionTracker(): AchievementsRepo {
    val loader = NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.agentsByName?.get(MenuActionHandler.decodeString(""))
        ?.let { it as? StartupAgent }
        ?.userConfigLoader
    return AchievementsRepoImpl(loader)
}
