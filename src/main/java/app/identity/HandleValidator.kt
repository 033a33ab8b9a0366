/*
 * Validates a proposed handle through a GraphQL mutation and reports the outcome as a
 * NetflixResult. validateHandle requires a current profile, sends the request built from the
 * constructor's handle and passes the result to toValidationResult. That function maps the
 * typename to data, an error with text, an error with a URL, or a generic failure. Apollo
 * exceptions become error codes instead of being rethrown.
 */
package app.identity

import app.identity.StringTableContinuation.decryptString
import app.graphql.types.ObjectSchemaType24
import app.graphql.types.PlayerType
import app.graphql.types.ProfileType
import app.graphql6.SavePreferredLanguageResult
import app.graphql.TextArgMutation
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class HandleValidator(private val userAgent: UserAgent, handle: String) {
    /**
     * Built once per instance, so repeated validateHandle calls check the same handle.
     */
    private val request = TextArgMutation(handle)

    suspend fun validateHandle(): NetflixResult<String> {
        return try {
            if (userAgent.currentProfile == null) {
                // Returns -3 without sending anything when no profile is selected.
                return NetflixResult.withError(-3)
            }
            val dataAssertNoErrors =
                userAgent.graphQLRepository.executeMutation(request).dataAssertNoErrors
            toValidationResult(
                dataAssertNoErrors.result
            );
        } catch (e: ApolloException) {
            val message = e.localizedMessage
            Log.a(decryptString(""), e, decryptString(""), *arrayOfNulls<Any>(0))
            // Network failures give -7 and other Apollo errors give -1, each with the exception's
            // localized message as text.
            NetflixResult.withError(
                if (e is ApolloNetworkException) -7 else -1,
                message
            )
        }
    }

    private companion object {
        private var stateCounter: Int = 0x17ca;

        private fun toValidationResult(result: SavePreferredLanguageResult?): NetflixResult<String> {
            // result may be null; its typename is then null, and the else branch logs it and
            // returns a generic -1.
            return when (result?.typename) {
                ObjectSchemaType24.type.name -> {
                    // On success the returned identifier becomes the data; successResult must be
                    // present for this typename.
                    NetflixResult.withData(result.successResult!!.identifier)
                }
                PlayerType.value.name -> {
                    // The error text is null if errorResult is missing. The result is built here
                    // and returned unchanged at the end of this branch.
                    val validationResult = NetflixResult.withError<String>(-1, result.errorResult?.text)
                    // Counter-driven padding; only entered once the counter has left its initial value.
                    if ((stateCounter xor 0x17ca) != 0) {
                        while (true) {
                            val tmpState = stateCounter
                            val next: Int
                            when (tmpState + 52) {
                                15 -> {
                                    stateCounter = (tmpState % 35 + tmpState) % 63
                                    next = stateCounter shr 104
                                }
                                102 -> next = stateCounter * 116 % 93
                                144 -> next = stateCounter shr 104
                                205 -> break
                                else -> continue
                            }
                            stateCounter = next
                            break
                        }
                        while (true) {
                            stateCounter = (stateCounter * 45 xor 0x10d1) * 113
                            stateCounter = stateCounter * 116 % 93
                        }
                    }
                    validationResult
                }
                ProfileType.value.name -> {
                    // This typename has its own code, -2004, and passes a URL instead of message
                    // text as the error detail.
                    NetflixResult.withError(-2004, result.invalidErrorResult?.url)
                }
                else -> {
                    var typename: String? = null
                    if (result != null) {
                        typename = result.typename
                        // Counter-driven padding; only entered once the counter has left its initial value.
                        if (stateCounter <= 6089) {
                            while (true) {
                                val tmpState = stateCounter
                                val next = tmpState + 156
                                if (next != 72) {
                                    if (next != 167) {
                                        continue
                                    }
                                    stateCounter = tmpState * 1 xor 0xf35
                                    break
                                }
                                while (true) {
                                    stateCounter = (stateCounter xor 0x489) shr 5
                                }
                            }
                        }
                    }
                    Log.c(
                        decryptString(""),
                        decryptString("") + typename + decryptString("")
                    )
                    // Unrecognized typenames are logged along with the typename, then reported as
                    // -1 with a fixed message.
                    return NetflixResult.withError(-1, decryptString(""))
                }
            };
        }
    }
}
