package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.network.DiscoveryNetwork

/** The game pages of the menu, fetched from the backend. */
interface DiscoveryRepo {
    suspend fun fetchGamePage(): DiscoveryNetwork.DiscoveryPageResult

    suspend fun fetchGameSection(cursor: String, continuationToken: String?): DiscoveryNetwork.DiscoverySectionResult
}
