/*
 * Runs one discovery-page GraphQL query and turns every outcome into a DiscoveryPageResult.
 * fetchPage builds a ConfigQuery from a fresh default input and two builder requests, sends it
 * with the optional page id, and maps the response or the Apollo exception to success, EMPTY,
 * NETWORK_ERROR or ERROR.
 */
package com.netflix.games.discovery.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql3.RequestBuilder
import app.graphql6.ConfigQuery
import status.FetchStatus
import types.DiscoveryPageInput

internal class PageFetcher(
    private val pageId: String?,
    private val repository: GraphQLRepository,
    private val clientConfig: RequestBuilder
) {

    companion object {
        private fun pageInput(): DiscoveryPageInput = DiscoveryPageInput()
    }

    internal suspend fun fetchPage(): DiscoveryPageResult {
        val input = pageInput()
        // Both builder methods are called again on every fetch, and the page size is fixed at 20.
        val request = ConfigQuery(
            20,
            clientConfig.buildFallbackRequest(),
            clientConfig.buildSecondaryRequest(),
            input
        )
        return try {
            // If data, item, page or the inner data is null, the result becomes PageFailure(EMPTY)
            // rather than a success.
            val result = repository.executeQuery(request, pageId)
            (result.data?.item?.page?.data)?.let {
                DiscoveryPageResult.PageSuccess(it)
            } ?: DiscoveryPageResult.PageFailure(FetchStatus.EMPTY)
        } catch (e: ApolloNetworkException) {
            DiscoveryPageResult.PageFailure(
                status = FetchStatus.NETWORK_ERROR,
                errorMessage = e.message
            )
        } catch (e: ApolloException) {
            // This catch sits after the network one so that ApolloNetworkException, a subclass of
            // ApolloException, reaches the branch above; other throwables, cancellation included,
            // propagate.
            DiscoveryPageResult.PageFailure(
                status = FetchStatus.ERROR,
                errorMessage = e.message
            )
        }
    }
}
