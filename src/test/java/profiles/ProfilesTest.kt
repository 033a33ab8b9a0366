package profiles

import app.config2.AccountStateKey
import app.controller.CloudGameSessionController
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.ProfilesApiImpl
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import logging.SdkLogger
import netflix.tracking.codec.EventLoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.fake
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {

    private var ready = false
    private var profile: UserProfile? = null
    private var gateOrMenuDue = false
    private val clientContext = fake<PlatformClientContext> { if (it == "getContext") RuntimeEnvironment.getApplication() else null }
    private val agent = fake<UserAgent> {
        when (it) {
            "getCurrentProfile" -> profile
            "shouldShowProfileGateOrMenu" -> gateOrMenuDue
            else -> null
        }
    }

    // Built as GameServices.createProfilesApi builds it.
    private val api = run {
        val platform = fake<NetflixPlatform> { if (it == "isReady") ready else null }
        val controller = CloudGameSessionController(clientContext, emptyList())
        val config = SdkLogger()
        ProfilesApiImpl(
            ConflictWriteBlock(platform, agent, controller, fake<AccountStateKey> { null }, EventLoggerImpl(), config, ""),
            NetflixProfileService(platform, agent, controller, EventLoggerImpl(), config, ""), config,
        )
    }

    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call { result = it }
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun theCurrentProfileIsGivenOnlyOnAReadyPlatformWithNoGateOrMenuDue() {
        assertEquals(-2, await(api::getCurrentProfile).error!!.code)
        ready = true
        assertEquals(-3, await(api::getCurrentProfile).error!!.code)
        profile = fake<UserProfile> { mapOf("getUcid" to "player-1", "getFullHandle" to "Ace#1", "getGamePreferredLanguage" to "fr")[it] }
        gateOrMenuDue = true
        assertEquals(-3, await(api::getCurrentProfile).error!!.code)
        gateOrMenuDue = false
        val current = await(api::getCurrentProfile).data!!
        assertEquals(listOf("player-1", "Ace#1", "fr"), listOf(current.playerId, current.handle, current.locale))
    }
}
