package com.netflix.games.discovery.uiInfra

import com.netflix.games.discovery.network.DiscoveryNetwork
import com.netflix.games.discovery.network.PageFetcher
import com.netflix.games.discovery.network.SectionFetcher
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import platform.PlatformAgentInfo
import status.FetchStatus

/** Fetches the game pages with the query client that the start agent set up. */
class DiscoveryRepoImpl(private val platformAgentInfo: PlatformAgentInfo) : DiscoveryRepo {
    override suspend fun fetchGamePage(): DiscoveryNetwork.DiscoveryPageResult {
        val state = platformAgentInfo.agentState.queryClientState
        val repository = state.graphQLRepository
        val builder = state.builder
        if (repository == null || builder == null) {
            return DiscoveryNetwork.DiscoveryPageResult.PageFailure(FetchStatus.ERROR)
        }
        return PageFetcher(null, repository, builder).fetchPage()
    }

    override suspend fun fetchGameSection(cursor: String, continuationToken: String?): DiscoveryNetwork.DiscoverySectionResult {
        val state = platformAgentInfo.agentState.queryClientState
        val repository = state.graphQLRepository
        val builder = state.builder
        if (repository == null || builder == null) {
            return DiscoveryNetwork.DiscoverySectionResult.SectionFailure(FetchStatus.ERROR)
        }
        return SectionFetcher(repository, builder, null, cursor, continuationToken).fetchSection()
    }
}
