/*
 * Runs one paged GraphQL query for a carousel section and turns every outcome into a
 * DiscoverySectionResult. fetchSection builds a ScopedQuery from the filter value, the cursor and
 * two builder requests, sends it with the optional section id, and maps the response or the Apollo
 * exception to success, EMPTY, NETWORK_ERROR or ERROR.
 */
package com.netflix.games.discovery.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql3.RequestBuilder
import app.graphql.ScopedQuery
import status.FetchStatus

internal class SectionFetcher(
    private val repository: GraphQLRepository,
    private val clientConfig: RequestBuilder,
    private val sectionId: String?,
    private val filterValue: String,
    private val cursor: String?
) {

    companion object {}

    suspend fun fetchSection(): DiscoverySectionResult {
        // The cursor is passed through as given, null included, and the page size is fixed at 20;
        // the builder requests are rebuilt on each call.
        val request = ScopedQuery(
            filterValue,
            cursor,
            20,
            clientConfig.buildFallbackRequest(),
            clientConfig.buildSecondaryRequest()
        )
        return try {
            // A null at data, thumbnailOption or thumbnail ends in SectionFailure(EMPTY), so only
            // a present thumbnail fragment counts as success.
            val result = repository.executeQuery(request, sectionId)
            (result.data?.thumbnailOption?.thumbnail)?.let {
                DiscoverySectionResult.SectionSuccess(it)
            } ?: DiscoverySectionResult.SectionFailure(FetchStatus.EMPTY)
        } catch (e: ApolloNetworkException) {
            DiscoverySectionResult.SectionFailure(
                status = FetchStatus.NETWORK_ERROR,
                errorMessage = e.message
            )
        } catch (e: ApolloException) {
            // ApolloNetworkException is caught first because it extends ApolloException; any other
            // exception, cancellation included, is not caught here.
            DiscoverySectionResult.SectionFailure(
                status = FetchStatus.ERROR,
                errorMessage = e.message
            )
        }
    }
}
