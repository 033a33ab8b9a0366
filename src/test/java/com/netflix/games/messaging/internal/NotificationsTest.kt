package com.netflix.games.messaging.internal

import agents.ServiceAgentLocator
import app.agent.UserAgentCallback
import app.notifications.CompatNotificationManager
import app.notifications.NotificationsServiceImpl
import app.notifications.NotificationsStoreImpl
import app.notifications.UserStatusNotifierImpl
import com.netflix.cl.Logger
import com.netflix.games.Constants
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.Dispatchers
import logging.SdkLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.fakeCalls

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    // Built as GameServices.createNotificationsApi builds it, but run on the calling thread so the steps keep their
    // order. Each token call to the backend starts by asking the platform for its GraphQL agent: that ask is what is
    // counted here (there is none, so the call then fails and is only logged).
    @Test
    fun theStoredTokenIsSentOnlyForALoggedInUserAndRevokedAtLogout() {
        val app = RuntimeEnvironment.getApplication()
        val config = SdkLogger()
        var listener: UserStatusListener? = null
        var step = "logged out"
        val backendCalls = mutableListOf<String>()
        val agent = fakeCalls<UserAgent> { name, args ->
            when (name) {
                "isUserLoggedIn" -> false
                "addListener" -> { listener = args!![0] as UserStatusListener; null }
                else -> null
            }
        }
        val locator = fakeCalls<ServiceAgentLocator> { name, _ -> if (name == "getAgent") backendCalls.add(step); null }
        val platform = fakeCalls<NetflixPlatform> { name, args ->
            if (name == "requestUserAgent") (args!![0] as UserAgentCallback).onUserAgentReady(agent)
            if (name == "agentLocator") locator else null
        }
        val api = NotificationsClientImpl(
            NotificationsStoreImpl(app, config, ""),
            NotificationsServiceImpl(app, platform.agentLocator(), Logger, config, "", Constants.NETWORK_TIMEOUT),
            CompatNotificationManager(app, config, ""), UserStatusNotifierImpl(platform), config,
            coroutineContext = Dispatchers.Unconfined,
        )
        api.registerNotificationToken("token-1")
        assertEquals(emptyList<String>(), backendCalls)
        step = "login"
        listener!!.onLogin()
        step = "logged in"
        api.registerNotificationToken("  ")
        api.registerNotificationToken("token-2")
        step = "logout"
        listener!!.onLogout(UserAgent.LogoutReason.USER_LOGOUT)
        step = "logged out again"
        api.registerNotificationToken("token-3")
        assertEquals(listOf("login", "logged in", "logout"), backendCalls)
    }
}
