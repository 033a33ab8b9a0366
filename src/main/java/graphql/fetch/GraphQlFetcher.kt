/*
 * Runs a GraphQL query through the repository and converts its data into a NetflixResult<String>,
 * logging each failure through the error reporter cast to FailureLogger. fetch handles the query
 * and any exception, and the NodeWrapper.toResult extension accepts only a node whose type name is
 * AppInfo's, returning its child's name. Network exceptions produce code -7, and every other
 * failure produces -1. The messages for a missing value or a missing error come from this class's
 * own decodeString, whose table uses a step of 31.
 */
package graphql.fetch

import app.graphql.types.AppInfo
import app.graphql6.NodeWrapper
import app.graphql6.QueryVariables
import app.playeraccess.ErrorReporter
import app.playeraccess.FailureLogger
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

internal class GraphQlFetcher(private val repository: GraphQLRepository, private val errorReporter: ErrorReporter) {
    private val variables = QueryVariables()

    companion object {
        // Key stream used to decode this class's obfuscated string literals.
        private val decodeTable: CharArray by lazy {
            val chars = CharArray(32767)
            var matrix = 3

            for (i in chars.indices) {
                matrix = (matrix + (matrix xor i) + 31) % 63
                chars[i] = matrix.toChar()
            }

            chars
        }

        private val missingValueError = decodeString("")
        private val fallbackError = decodeString("")

        fun decodeString(string: String): String {
            val chars = CharArray(string.length)
            val encoded = string.toCharArray()

            for (i in string.indices) {
                chars[i] = chars[i] + (encoded[i].code xor decodeTable[i].code)
            }

            return String(chars)
        }
    }

    suspend fun fetch(): NetflixResult<String> {
        try {
            val response = repository.executeQuery(variables)
            return response.dataAssertNoErrors.toResult()
        } catch (exception: Exception) {
            // Catching Exception rather than only ApolloException means GraphQL errors raised by
            // dataAssertNoErrors also end up as code -1 results instead of propagating.
            val errorCode = if (exception is ApolloNetworkException) -7 else -1
            (errorReporter as FailureLogger).log(errorCode, exception.message, exception.stackTraceToString())

            return NetflixResult.withError(errorCode, exception.message)
        }
    }

    fun NodeWrapper.toResult(): NetflixResult<String> {
        // Only a node whose type name matches AppInfo's is treated as data, and a null child or a
        // null child name is reported as missingValueError.
        return if (nodeData.name == AppInfo.type.name) {
            val data = nodeData.child?.name

            if (data != null) {
                return NetflixResult.withData(data)
            }

            val internalError = missingValueError

            (errorReporter as FailureLogger).log(-1, internalError, null)
            NetflixResult.withError(-1, internalError)
        } else {
            val error = nodeData.error
            // For any other node type, the node's own error message is reported, or fallbackError
            // if there is no error or it has no message.
            val internalError = error?.message ?: fallbackError
            (errorReporter as FailureLogger).log(-1, internalError, null)

            NetflixResult.withError(-1, internalError)
        }
    }
}
