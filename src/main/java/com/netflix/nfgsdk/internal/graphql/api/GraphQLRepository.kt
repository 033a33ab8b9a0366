/*
 * Declares the contract for running GraphQL queries and mutations as suspend calls that return the
 * Apollo response, with optional locale, client id, retry policy, prefetch flag and device model
 * passed per call. A nested holder keeps two private message strings. Its companion fills them
 * once when the class is first loaded, running each through decodeString, which builds a shared
 * character table on first use and combines it with the input.
 */
package com.netflix.nfgsdk.internal.graphql.api

import app.network.RetryPolicyDefault
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

/**
 * Interface for methods that perform GraphQL queries and mutations.
 */
public interface GraphQLRepository {
    /**
     * Executes the given GraphQL [query].
     */
    public suspend fun <D : Query.Data> executeQuery(
        query: Query<D>,
        locale: String? = null,
        clientId: String? = null,
    ): ApolloResponse<D>

    /**
     * Executes the given GraphQL [mutation].
     */
    public suspend fun <D : Mutation.Data> executeMutation(
        mutation: Mutation<D>,
        retryPolicy: RetryPolicyDefault? = RetryPolicyDefault.NONE,
        locale: String? = null,
        markForPreFetch: Boolean = false,
        deviceModel: String? = null,
    ): ApolloResponse<D>

    abstract class GraphQLRepositoryDefaults {
        companion object {
            private lateinit var mutationUnsupportedMessage: String
            private lateinit var queryUnsupportedMessage: String

            @JvmField
            var xorTable: CharArray? = null

            /**
             * With recurse true the assignments simply run twice; decodeString gives the same
             * output for the same input once the table exists, so the fields end with the same
             * values either way.
             */
            @JvmStatic
            fun initStrings(recurse: Boolean) {
                if (recurse) {
                    initStrings(false)
                }

                mutationUnsupportedMessage = decodeString("")
                queryUnsupportedMessage = decodeString("")
            }

            init {
                initStrings(false)
            }

            @JvmStatic
            fun decodeString(input: String): String {
                // The table is built only on the first call and reused after that; because
                // xorTable is public and mutable, a table set from outside is used as is.
                if (xorTable == null) {
                    xorTable = CharArray(Short.MAX_VALUE.toInt())
                    var state = 3
                    // Fills 32767 entries, each in 0..62 because of the % 63.
                    for (i in 0 until Short.MAX_VALUE) {
                        state = (state + (state.xor(i)) + 7) % 63
                        xorTable!![i] = (state).toChar()
                    }
                }
                val keyChars = xorTable!!
                val result = CharArray(input.length)
                val inputChars = input.toCharArray()
                // result[i] starts as 0, so each output character is just the input character
                // XORed with the table entry at the same index; input longer than 32767 characters
                // would index past the table.
                for (i in input.indices) {
                    result[i] = (
                            result[i].code + (inputChars[i].code.xor(keyChars[i].code))
                            ).toChar()
                }

                return String(result)
            }
        }
    }
}
