/*
 * Runs ObjectQuery through the GraphQL repository and returns graphQlValues read through
 * dataAssertNoErrors. Loading the class fills key and value through FetchContinuation.
 */
package app.query

import app.graphql3.GraphQlRepositoryImpl
import queries.ObjectQuery
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class DataFetcher(graphQlRepository: GraphQlRepositoryImpl) {
    val repository: GraphQLRepository = graphQlRepository

    suspend fun fetchData() = repository.executeQuery(ObjectQuery())
        .dataAssertNoErrors.graphQlValues

    companion object {
        internal var key = ""
        internal var value = ""

        @JvmStatic
        fun initStrings(useCipher: Boolean) {
            if (useCipher) {
                initStrings(false)
            }

            key = FetchContinuation.decodeString(
                ""
            )
            value = FetchContinuation.decodeString(
                ""
            )
        }

        init {
            // The shared seed is reset before decoding so that decodeString builds its table
            // without taking its seed-dependent branch.
            FetchContinuation.sequenceSeed = 8881
            initStrings(false)
        }
    }
}
