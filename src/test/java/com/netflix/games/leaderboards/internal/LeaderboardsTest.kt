package com.netflix.games.leaderboards.internal

import android.content.Context
import app.agent.AgentRegistry
import app.controller.CloudGameSessionController
import app.graphql6.EntriesAfterQuery
import app.graphql6.EntriesBeforeQuery
import app.leaderboards.fetch.ZenvaDexUploader
import app.wrap.StreamWrapper
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import logging.SdkLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.fake

@RunWith(RobolectricTestRunner::class)
class LeaderboardsTest {

    private val clientContext = fake<PlatformClientContext> { if (it == "getContext") RuntimeEnvironment.getApplication() else null }

    // Built as GameServices.createLeaderboardsApi builds it, over a platform whose user agent is the given one.
    private fun api(agent: UserAgent?): LeaderboardsClientImpl {
        val registry = AgentRegistry(clientContext, listOfNotNull(agent))
        val platform = fake<NetflixPlatform> { if (it == "agentLocator") registry else null }
        val controller = CloudGameSessionController(clientContext, emptyList())
        return LeaderboardsClientImpl(ZenvaDexUploader(StreamWrapper(controller), platform), SdkLogger())
    }

    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        val results = LinkedBlockingQueue<NetflixResult<T>>()
        call { results.add(it) }
        return results.poll(5, TimeUnit.SECONDS)!!
    }

    @Test
    fun callsWithoutALeaderboardNameAreAnsweredUnknownLeaderboard() {
        val api = api(null)
        val info = await { api.getLeaderboardInfo(" ", LeaderboardOption.CURRENT, it) }
        val entry = await { api.getPlayerLeaderboardEntry("", LeaderboardOption.CURRENT, it) }
        val top = await { api.getTopLeaderboardEntries("", 10, LeaderboardOption.CURRENT, it) }
        assertNull(info.data)
        assertEquals(-4001, info.error!!.code)
        assertEquals(-4001, entry.error!!.code)
        assertEquals(-4001, top.error!!.code)
    }

    private fun agent(repository: GraphQLRepository) = fake<UserAgent> {
        when (it) {
            "getCurrentProfileGuid" -> "profile-1"
            "getGraphQLRepository" -> repository
            "getAgentName" -> "user"
            else -> null
        }
    }

    @Test
    fun aNetworkFailureReachesTheGameAsANetworkError() {
        val repository = fake<GraphQLRepository> { throw ApolloNetworkException("offline") }
        val result = await { api(agent(repository)).getLeaderboardInfo("weekly", LeaderboardOption.CURRENT, it) }
        assertNull(result.data)
        assertEquals(-7, result.error!!.code)
    }

    @Test
    fun moreEntriesAreAskedForOnTheRequestedSideOfTheCursor() {
        val queries = mutableListOf<Any?>()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GraphQLRepository::class.java)) { _, _, args ->
            queries.add(args[0]); throw ApolloNetworkException("offline")
        } as GraphQLRepository
        val api = api(agent(repository))
        await { api.getMoreLeaderboardEntries("weekly", "c1", 10, FetchDirection.AFTER, LeaderboardOption.CURRENT, it) }
        await { api.getMoreLeaderboardEntries("weekly", "c1", 10, FetchDirection.BEFORE, LeaderboardOption.CURRENT, it) }
        assertEquals(listOf(EntriesAfterQuery("weekly", 10, "c1"), EntriesBeforeQuery("weekly", 10, "c1")), queries)
    }
}
