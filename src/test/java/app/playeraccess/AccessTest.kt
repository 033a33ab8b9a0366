package app.playeraccess

import app.controller.CloudGameSessionController
import app.controller.GameSessionReporter
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sun.misc.Unsafe
import testing.fake

@RunWith(RobolectricTestRunner::class)
class AccessTest {

    private val app = RuntimeEnvironment.getApplication()
    private val clientContext = fake<PlatformClientContext> { if (it == "getContext") app else null }

    // GameAppContext cannot be built here (its constructor reads the game's credentials, a hidden asset name); the
    // access check only hands it on, so an unfilled one stands in.
    private val gameAppContext = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        (it.get(null) as Unsafe).allocateInstance(GameAppContext::class.java) as GameAppContext
    }

    private var state = UserState.LOGGED_OUT
    private var sharedLogoutDue = false
    private val requests = mutableListOf<String>()
    private val agent = fake<UserAgent> {
        when (it) {
            "getUserState" -> state
            "performSharedLogoutCheck" -> sharedLogoutDue
            "requestSharedLogout", "requestNgpAccessLogout" -> { requests.add(it); null }
            else -> null
        }
    }

    // The online access check, built as GameControllerFactory.create builds it (its session not started yet).
    private fun onlineCheck() = runBlocking {
        LogoutStateHandler(
            app, gameAppContext, fake<NetflixPlatform> { null }, agent, fake<ProfileGateState> { null },
            CloudGameSessionController(clientContext, emptyList()),
        ).execute() as AccessResult
    }

    @Test
    fun anIncompleteProfileGoesToTheProfileGateUnlessASharedLogoutIsDue() {
        state = UserState.PROFILE_INCOMPLETE
        val gate = onlineCheck()
        assertEquals(AccessContext.PROFILE_GATE to ProfileGateReason.currentProfileIncomplete, gate.session to gate.gateReason)
        assertEquals(emptyList<String>(), requests)
        sharedLogoutDue = true
        assertEquals(AccessContext.LOGOUT_REQUESTED, onlineCheck().session)
        state = UserState.LOGGED_IN
        assertEquals(AccessContext.LOGOUT_REQUESTED, onlineCheck().session)
        assertEquals(listOf("requestSharedLogout", "requestSharedLogout"), requests)
    }

    // The game session counts a new player only when the player id changes, however the id strings are held.
    @Test
    fun aPlayerChangeIsAChangeOfPlayerId() {
        fun event(previous: String, current: String) = PlayerAccessEvent(PlayerAccessInfo(current), PlayerAccessInfo(previous))
        assertFalse(GameSessionReporter.playerChanged(event("player-1", String("player-1".toCharArray()))))
        assertTrue(GameSessionReporter.playerChanged(event("player-1", "player-2")))
    }
}
