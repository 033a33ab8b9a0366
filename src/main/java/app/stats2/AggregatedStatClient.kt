/*
 * Fetches one aggregated stat for a category by running a GraphQL query through the user agent's
 * repository, blocking the calling thread until it finishes. The type name of the response item
 * picks the outcome. A success type with a stat value becomes data, and every other case becomes a
 * NetflixResult error with a fixed negative code. Apollo failures are caught and returned as
 * results rather than thrown.
 */
package app.stats2

import app.graphql6.AggregatedStatQueryData
import app.graphql6.AggregatedStatQueryInput
import app.graphql.types.ErrorTypeMarker
import app.graphql.types.StatErrorTypeMarker
import app.graphql.types.SuccessTypeMarker
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking

/**
 * Aggregated stat client
 */
class AggregatedStatClient(val userAgent: UserAgent) {
    /**
     * These are decoded once, when the class is first initialised, not on every fetch.
     */
    companion object {
        private val errorExtensionKey: String = StatSubmitterImpl.decryptString("")
        private val errorCodeValue: String = StatSubmitterImpl.decryptString("")
        private val missingDataMessage: String = StatSubmitterImpl.decryptString("")
    }

    fun fetchAggregatedStat(statCategory: String): NetflixResult<AggregatedStat> {
        return runBlocking {
            // Declared outside the try block so the catch branch can still inspect the GraphQL
            // errors of a response that arrived but carried errors.
            var response: ApolloResponse<AggregatedStatQueryData>? = null

            try {
                val query = AggregatedStatQueryInput(statCategory)
                response = userAgent.graphQLRepository.executeQuery(query)
                // dataAssertNoErrors throws an ApolloException when the response has errors or no
                // data, which sends control to the catch branch with response already set.
                val data = response.dataAssertNoErrors

                // A null item leaves typeName null, which matches no marker and falls through to
                // the -1 branch.
                val typeName = data.item?.__typename

                when (typeName) {
                    SuccessTypeMarker.type.name -> {
                        val returnedStat = data.item?.fragment?.statValue

                        if (returnedStat != null) {
                            NetflixResult.withData(
                                AggregatedStat(returnedStat.statName, returnedStat.value)
                            )
                        } else {
                            // A success type without a stat value is still treated as a failure,
                            // reported as -1 with the decoded missing-data message.
                            NetflixResult.withError(
                                -1,
                                missingDataMessage
                            )
                        }
                    }
                    StatErrorTypeMarker.type.name ->
                        NetflixResult.withError(-3001)

                    ErrorTypeMarker.type.name ->
                        NetflixResult.withError(-3002)

                    else ->
                        NetflixResult.withError(-1)
                }
            } catch (e: ApolloException) {
                // A network failure maps to -7 before response is examined at all.
                when {
                    e is ApolloNetworkException -> NetflixResult.withError(-7)

                    // Yields -8 only when some GraphQL error carries the decoded extension key
                    // with exactly the decoded value; for example, errors that have no extensions
                    // give -1.
                    response != null && response.hasErrors() ->
                        response.errors?.firstOrNull { it.extensions?.get(errorExtensionKey) == errorCodeValue }
                            ?.let {
                                NetflixResult.withError<AggregatedStat>(-8)
                            } ?: NetflixResult.withError(-1)

                    else ->
                        NetflixResult.withError(-1)
                }
            }
        }
    }
}
