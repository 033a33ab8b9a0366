/*
 * Wraps the given ComplexInput in SingleOptionalInput, runs FeatureQuery through the GraphQL
 * repository and returns confs read through dataAssertNoErrors. Loading the class fills three
 * strings through FetchContinuation.
 */
package app.query

import app.graphql3.GraphQlRepositoryImpl
import app.graphql6.FeatureQuery
import app.graphql.types.ComplexInput
import app.graphql.types.SingleOptionalInput
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class UpdateExecutor(val input: ComplexInput, graphQlRepository: GraphQlRepositoryImpl) {
    val repository: GraphQLRepository = graphQlRepository

    suspend fun execute() =
        repository.executeQuery(FeatureQuery(SingleOptionalInput(Optional.presentIfNotNull(input)))).dataAssertNoErrors.confs

    companion object {
        internal var str: String = ""
        internal var str1: String = ""
        internal var message: String = ""

        @JvmStatic
        fun initConstants(useCipher: Boolean) {
            if (useCipher) {
                // With true, the strings are decoded twice, and the second pass overwrites the
                // first with the same calls.
                initConstants(false)
            }

            str = FetchContinuation.decodeString(
                ""
            )
            str1 = FetchContinuation.decodeString(
                ""
            )
            message = FetchContinuation.decodeString(
                ""
            )
        }

        init {
            // As in DataFetcher, the seed is reset before decoding so that the table is built
            // without the seed-dependent branch.
            FetchContinuation.sequenceSeed = 8881
            initConstants(false)
        }
    }
}
