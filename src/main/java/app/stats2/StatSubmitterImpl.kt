/*
 * Submits a batch of stats as one GraphQL mutation and turns each per-stat reply into a
 * NetflixResult. The mutation is built once in init from the stats list. submitStats runs it on a
 * blocking coroutine with the default retry policy and the profile id. Replies are matched to
 * stats by position, so mapResults needs exactly one returned item per stat, in the same order.
 * Unlike AggregatedStatClient, an Apollo failure here is thrown as a StatsException instead of
 * being returned. The companion also holds the XOR string decoder that both classes use for their
 * constant strings.
 */
package app.stats2

import app.graphql6.ResultList
import app.graphql.ListArgMutation
import app.graphql6.StatRecordItem
import app.graphql.types.ConflictTypeMarker
import app.graphql.types.NamedCountedValue
import app.graphql.types.StatErrorTypeMarker
import app.graphql.types.SubmitSuccessTypeMarker
import app.network.RetryPolicyDefault
import app.stats.StatMappings
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking

/**
 * Stat submitter implementation
 */
class StatSubmitterImpl(
    val userAgent: UserAgent,
    val stats: List<Stat>,
    val profileGuid: String?
) : StatSubmitter {
    companion object {
        /**
         * Exposed as a plain static field. It is built lazily on the first decryptString call and
         * then reused by every later call.
         */
        @JvmField
        var keyTable: CharArray? = null

        private val logTag: String = decryptString("")
        private val startMessage: String = decryptString("")
        private val errorPrefix: String = decryptString("")
        private val errorExtensionKey: String = decryptString("")
        private val errorCodeValue: String = decryptString("")

        /**
         * Converts the returned items to SubmitStatRecordResult results
         */
        private fun mapResults(submitter: StatSubmitterImpl, items: List<StatRecordItem>?): List<NetflixResult<SubmitStatRecordResult>> {
            // A missing list or a count mismatch makes every stat fail with -1, because matching
            // by position would pair the wrong items. For example, 3 stats and 2 items give three
            // -1 errors.
            return if (items == null || items.size != submitter.stats.size) {
                Log.error(decryptString(""), "${decryptString("")}${items?.size}${decryptString("")}${submitter.stats.size}")

                StatMappings.toErrorResults(-1, submitter.stats)
            } else {
                val mappedResults = mutableListOf<NetflixResult<SubmitStatRecordResult>>()

                // Index i pairs items[i] with stats[i]. The item's b value is compared against the
                // marker type names to pick the result.
                for (i in submitter.stats.indices) {
                    val matchedItem = items[i]

                    mappedResults.add(when (matchedItem.b) {
                        SubmitSuccessTypeMarker.type.name -> {
                            // The aggregate is optional: a success without a stat value still
                            // yields data, with a null aggregate.
                            val arrogantStat = matchedItem.a.statValue?.let {
                                AggregatedStat(it.statName, it.value)
                            }

                            NetflixResult.withData(
                                SubmitStatRecordResult(
                                    StatMappings.toStatRecord(submitter.stats[i]),
                                    arrogantStat
                                )
                            )
                        }

                        // StatError and Conflict types fail only this stat, with -3001 or -3003
                        // respectively and a message naming its category; the other stats keep
                        // their own results.
                        StatErrorTypeMarker.type.name ->
                            NetflixResult.withError(
                                -3001,
                                "${decryptString("")}${submitter.stats[i].category}${decryptString("")}"
                            )

                        ConflictTypeMarker.type.name ->
                            NetflixResult.withError(
                                -3003,
                                "${decryptString("")}${submitter.stats[i].category}${decryptString("")}"
                            )

                        else -> {
                            // An unrecognised type is logged and reported as -1, with a message
                            // naming the stat's category and createdAt.
                            Log.error(decryptString(""), "${decryptString("")}${matchedItem.b}")
                            val stat = submitter.stats[i]
                            NetflixResult.withError(
                                -1,
                                "${decryptString("")}${stat.category}${decryptString("")}${stat.createdAt}}"
                            )
                        }
                    })
                }

                mappedResults
            }
        }

        /**
         * Decodes an obfuscated string by XOR with a generated key stream
         */
        @JvmStatic
        fun decryptString(input: String): String {
            // The table comes from a fixed recurrence, so every call sees the same key. Each entry
            // stays in 0..62 because of the modulo. Inputs longer than the table's 32767 entries
            // are not supported, since indexing would go out of range.
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var next = 3
                for (index in 0 until 32767) {
                    next = (next + (next xor index) + 60) % 63
                    keyTable!![index] = next.toChar()
                }
            }
            val output = CharArray(input.length)
            val chars = input.toCharArray()
            for (index in input.indices) {
                // The output array starts zeroed, so += sets each char to the input char XORed
                // with the table entry at the same index. Applying the function twice restores the
                // input.
                output[index] += chars[index].code xor keyTable!![index].code
            }
            return String(output)
        }
    }


    /**
     * Built once, so repeated submitStats calls resend the same mutation for the same stats.
     */
    val request: ListArgMutation


    init {
        val stat = stats.map {
            // Keeps the stats list order, which is the order mapResults expects the results in;
            // createdAt is narrowed to Int here.
            NamedCountedValue(it.ownerId, it.createdAt.toInt(), it.category)
        }

        request = ListArgMutation(stat)
    }


    override fun submitStats(): List<NetflixResult<SubmitStatRecordResult>> {
        return runBlocking {
            Log.debug(logTag, startMessage)

            stats.forEach {
                Log.debug(logTag, it.toString())
            }

            // Kept outside the try block so the catch branch can read any GraphQL errors in a
            // response that did arrive.
            var response: ApolloResponse<ResultList>? = null

            try {
                response = userAgent.graphQLRepository.executeMutation(
                    request,
                    RetryPolicyDefault,
                    profileGuid
                )

                // Errors or missing data throw ApolloException here, so mapResults only sees
                // responses without GraphQL errors.
                val data = response.dataAssertNoErrors
                mapResults(this@StatSubmitterImpl, data.results)
            } catch (e: ApolloException) {
                Log.error(logTag, "$errorPrefix${e.localizedMessage}")

                // Uses the same code choice as AggregatedStatClient: -7 for network failures, -8
                // when any GraphQL error has the decoded extension key and value, and -1
                // otherwise.
                val exceptionCode = when {
                    e is ApolloNetworkException -> -7
                    response?.errors?.any { it.extensions?.get(errorExtensionKey) == errorCodeValue } == true -> -8
                    else -> -1
                }

                // Rethrown with the chosen code and the original exception as its cause, so
                // callers receive no per-stat results when the request fails.
                throw StatsException(exceptionCode, e)
            }
        }
    }
}
