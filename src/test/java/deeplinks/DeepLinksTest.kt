package deeplinks

import com.netflix.cl.Logger
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.mediaclient.Log
import logging.SdkLogger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    @After
    fun tearDown() {
        Log.enabled = false
    }

    // Built as GameServices.createDeepLinksApi builds it.
    @Test
    fun aLinkWithoutSchemeIsReportedMalformed() {
        Log.enabled = true
        val config = SdkLogger()
        DeepLinksClientImpl(DeepLinksLogger(Logger, config, "deeplinks"), config).handleDeepLink("no-scheme", true)
        idleUntil { ShadowLog.getLogs().any { "MalformedUrl(url=no-scheme)" in it.msg } }
        assertTrue(ShadowLog.getLogs().any { "MalformedUrl(url=no-scheme)" in it.msg })
    }
}
