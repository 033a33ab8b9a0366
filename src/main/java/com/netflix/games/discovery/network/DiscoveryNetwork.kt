/*
 * Sealed result types for loading a discovery page and a carousel section: each result is either a
 * success holding the fetched GraphQL fragment or a failure holding a FetchStatus and an optional
 * message, so callers can branch exhaustively with when.
 */
package com.netflix.games.discovery.network

import app.graphql.GameSummary
import app.graphql.PinotCarouselSectionFragment
import status.FetchStatus

interface DiscoveryNetwork {

    sealed interface DiscoveryPageResult {

        data class PageSuccess(
            val page: GameSummary
        ) : DiscoveryPageResult {
            /**
             * Declared in the body rather than the constructor, so it is always SUCCESS and is
             * left out of equals, hashCode and toString.
             */
            private val status: FetchStatus = FetchStatus.SUCCESS
        }

        data class PageFailure(
            val status: FetchStatus,
            val errorMessage: String? = null,
            private val page: GameSummary? = null,
        ) : DiscoveryPageResult
    }

    sealed interface DiscoverySectionResult {

        data class SectionSuccess(
            val section: PinotCarouselSectionFragment
        ) : DiscoverySectionResult {
            private val status: FetchStatus = FetchStatus.SUCCESS
        }

        data class SectionFailure(
            val status: FetchStatus,
            val errorMessage: String? = null,
            private val section: PinotCarouselSectionFragment? = null,
        ) : DiscoverySectionResult
    }
}
