package app.volley

import app.agent.AgentRegistry
import app.agent.ContextHolder
import app.deviceauth.LicenseManager
import app.drm.ErrorMapper
import app.session.StatusCodes
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.PlatformClientContext
import http.DefaultHttpHandler
import http.volley.VolleyHttpEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import netflix.tracking.codec.EventLoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.fake
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class WaitingRequestTest {
    // A GraphQL request that VolleyHttpEngine hands to the request agent before the licence agent is ready waits for
    // it; when the licence agent fails instead, the request's call fails once, with NOT_READY.
    @Test
    fun aRequestWaitingForTheLicenceAgentFailsWhenTheLicenceAgentFails() {
        System.setProperty("nfgsdk.backend.origin", "http://127.0.0.1:9")
        val app = RuntimeEnvironment.getApplication()
        val context = fake<PlatformClientContext> { if (it == "getContext") app else null }
        ContextHolder.setContext(context)
        val licence = LicenseManager(context, ErrorMapper(app, EventLoggerImpl()), emptyList())
        val agent = VolleyRequestAgent(context, emptyList(), DefaultHttpHandler())
        agent.setLocator(AgentRegistry(context, listOf(licence)))
        agent.execute()

        val call = CoroutineScope(Dispatchers.Default).async {
            runCatching { VolleyHttpEngine(agent).execute(HttpRequest.Builder(HttpMethod.Post, "http://127.0.0.1:9/graphql").build()) }
        }
        while (agent.int.isEmpty() && !call.isCompleted) Thread.sleep(5)
        licence.onStatusChanged(StatusCodes.INIT_FAILURE)
        idleUntil { call.isCompleted }
        val failure = call.getCompleted().exceptionOrNull() as ApolloNetworkException
        assertEquals(StatusCode.NOT_READY, (failure.cause!!.cause as StatusCodeError).statusCode)
    }
}
