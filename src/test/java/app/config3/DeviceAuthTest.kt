package app.config3

import app.agent.AgentListener
import app.drm.ErrorMapper
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.Dispatchers
import netflix.tracking.codec.EventLoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.fake
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class DeviceAuthTest {
    // Built and started as NetflixPlatformImpl builds and starts it. Robolectric has no Widevine: the agent must tell
    // the platform so, or the start never ends.
    @Test
    fun theDeviceAuthAgentReportsWhyItCannotStart() {
        val app = RuntimeEnvironment.getApplication()
        val agent = WidevineDeviceAuthAgent(
            fake<PlatformClientContext> { if (it == "getContext") app else null }, emptyList(),
            ErrorMapper(app, EventLoggerImpl()), Dispatchers.Default,
        )
        var heard: Status? = null
        agent.start2(object : AgentListener {
            override fun onAgentStatus(agent: Agent, res: Status) { heard = res }
        })
        idleUntil { heard != null }
        assertEquals(StatusCode.WIDEVINE_NOT_SUPPORTED, heard?.statusCode)
    }
}
