package app.stats

import android.os.Looper
import app.agent.UserAgentCallback2
import app.controller.CloudGameSessionController
import app.stats2.StatSubmitterImpl
import com.netflix.games.progression.stats.StatRecord
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import statssource.StatsSourceImpl
import testing.fakeCalls

@RunWith(RobolectricTestRunner::class)
class StatsTest {

    private val app = RuntimeEnvironment.getApplication()
    private var agentListener: UserAgentCallback2? = null
    private var statusListener: UserStatusListener? = null
    private val codes = mutableListOf<Int?>()

    // Built as GameServices.createSessionApi builds it. Submits with a profile also queue the stat in the store on
    // background threads; that fails here (hidden names) and the answers below do not depend on it.
    private val api: StatsBridge = run {
        val clientContext = fakeCalls<PlatformClientContext> { name, _ -> if (name == "getContext") app else null }
        val platform = fakeCalls<NetflixPlatform> { name, args -> if (name == "a") agentListener = args!![0] as UserAgentCallback2; null }
        val source = StatsSourceImpl(CloudGameSessionController(clientContext, emptyList()))
        StatsBridge(StatsReporter(source, app, platform))
    }

    private fun agent(profileGuid: String?) = fakeCalls<UserAgent> { name, args ->
        when (name) {
            "getCurrentProfileGuid" -> profileGuid
            "addListener" -> { statusListener = args!![0] as UserStatusListener; null }
            else -> null
        }
    }

    private fun submitNow() = api.submitStatRecordNow(StatRecord("coins", 5)) { codes.add(it.error?.code) }

    private fun answered(): List<Int?> = shadowOf(Looper.getMainLooper()).idle().let { codes.toList().also { codes.clear() } }

    @Test
    fun submitAndFetchAreRefusedWithoutAUserAgentOrProfile() {
        submitNow()
        api.getAggregatedStat("coins") { codes.add(it.error?.code) }
        assertEquals(listOf(-2, -2), answered())
        agentListener!!.onAgentReady(agent(null))
        submitNow()
        assertEquals(listOf(-3), answered())
    }

    @Test
    fun pendingSubmitNowIsAnsweredWhenTheProfileChangesOrLogsOut() {
        agentListener!!.onAgentReady(agent("profile-1"))
        submitNow()
        statusListener!!.onProfileChange(false)
        assertEquals(emptyList<Int?>(), answered())
        statusListener!!.onProfileChange(true)
        assertEquals(listOf(-4), answered())
        submitNow()
        statusListener!!.onLogout(UserAgent.LogoutReason.USER_LOGOUT)
        assertEquals(listOf(-3), answered())
    }

    @Test
    fun submittedRequestCarriesTheRecordName() {
        val stored = StatMappings.mapper.map(StatRecord("coins", 5), "profile-1")
        val item = StatSubmitterImpl(agent("profile-1"), listOf(stored), "profile-1").request.items.single()
        assertEquals("coins", item.label)
        assertEquals(5, item.count)
    }
}
