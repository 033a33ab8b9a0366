package app.crashreporting

import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import netflix.tracking.codec.EventLoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    // Built as GameServices.createCrashReportingApi builds it.
    @Test
    fun breadcrumbsAndAttributesReachTheCrashReporter() {
        val backend = CrashReporterProvider.getCrashReporter()
        val api = CrashReportingClientImpl(CrashReporterImpl(RuntimeEnvironment.getApplication(), backend, EventLoggerImpl()))
        api.leaveBreadcrumb("level 3 started")
        api.addAttribute("level", "3")
        val reporter = backend as DefaultCrashReporter
        assertTrue("level 3 started" in reporter.breadcrumbs)
        assertEquals("3", reporter.attributes["level"])
    }
}
