package app.controller

import android.content.Context
import app.agent.AgentLocator
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

// What the session controller needs to check the user's game session: the user, where its preferences are kept,
// and whether a logout waits to be done.
class DownloadState(
    locator: AgentLocator,
    val clientContext: PlatformClientContext,
    appContextProvider: AppContextHolder,
    val deviceIdProvider: DeviceIdProvider,
    contextHolder: AppContextHolder2,
) {
    val userSession = UserSession(locator.findAgent(UserAgent::class.java) as UserAgent, contextHolder)
    val sessionContext = SessionContext(appContextProvider.context)

    class UserSession(val userAgent: UserAgent, val contextHolder: SessionContextSource)

    class SessionContext(val appContext: Context) {
        var pendingLogout = false
    }
}
