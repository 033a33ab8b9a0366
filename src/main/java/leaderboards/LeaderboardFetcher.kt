/*
 * Fetches one leaderboard entry over GraphQL and turns the reply into a LeaderboardEntryResult
 * with a status. fetchEntry builds a query from leaderboardId and sends it through the agent's
 * graphQLRepository. It then branches first on the leaderboard's typename and then on the entry's
 * typename, so only a Leaderboard holding a Banner entry with data yields a player and OK. Every
 * other shape gives a null entry with an error status, and unexpected typenames are also logged.
 * The log and error strings are set in init, before any fetch can read them.
 */
package leaderboards

import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import app.graphql.types.Banner
import app.graphql.types.Leaderboard
import app.graphql.types.UnknownLeaderboard
import app.graphql.types.WrappedValueAdapter
import app.graphql6.Ref2Adapter
import app.leaderboard.LeaderboardEntryImpl
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardFetcher(
    val agent: UserAgent,
    val leaderboardId: String
) {
    private lateinit var errorPrefix: String
    private lateinit var unknownTypePrefix: String
    private lateinit var logTag: String

    /**
     * initStrings must run here because fetchEntry reads all three lateinit strings, and an unset
     * lateinit property throws when read.
     */
    init {
        initStrings()
    }

    suspend fun fetchEntry(
    ): Leaderboards.LeaderboardEntryResult {
        val query = Ref2Adapter(leaderboardId = leaderboardId)
        val repository = agent.graphQLRepository

        // Only the mapping below is inside try, so anything thrown by executeQuery or
        // dataAssertNoErrors reaches the caller instead of becoming ERROR_INTERNAL.
        val response = repository.executeQuery(
            query = query
        )

        val data = response.dataAssertNoErrors
        val leaderboard = data.leaderboard
        val s = unknownTypePrefix

        return try {
            // A null leaderboard has a null typename, matches no branch, and ends up as
            // ERROR_UNKNOWN with a log line.
            when (leaderboard?.typename) {
                Leaderboard.type.name -> {
                    val entry = leaderboard?.leaderboard?.leaderboardEntry

                    when (entry?.typename) {
                        Banner.type.name -> {
                            val entry1 = entry?.leaderboardEntry

                            // A Banner entry with no nested leaderboardEntry is reported as
                            // ERROR_UNKNOWN rather than as not found.
                            if (entry1 != null) {
                                val status = LeaderboardStatus.OK
                                val position = entry1.position
                                val rank = entry1.rank
                                // toLong throws a plain Exception for a non-numeric score, and the
                                // ApolloException handler below does not catch it.
                                val earned = LeaderboardMapper.toLong(entry1.score)
                                val id = entry1.player.profile.id
                                val fullHandle = entry1.player.profile.handleInfo?.handle?.fullHandle
                                val player = LeaderboardEntryImpl(
                                    position = position,
                                    rank = rank,
                                    score = earned,
                                    playerId = id,
                                    playerName = fullHandle
                                )

                                Leaderboards.LeaderboardEntryResult(
                                    player,
                                    status
                                )
                            } else {
                                Leaderboards.LeaderboardEntryResult(
                                    null,
                                    LeaderboardStatus.ERROR_UNKNOWN
                                )
                            }
                        }

                        // This typename maps to ERROR_ENTRY_NOT_FOUND with no entry, and it is not
                        // logged.
                        WrappedValueAdapter.type.name -> {
                            Leaderboards.LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                            )
                        }

                        else -> {
                            Log.e(logTag, s + entry?.typename)

                            Leaderboards.LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_UNKNOWN
                            )
                        }
                    }
                }

                UnknownLeaderboard.type.name -> {
                    Leaderboards.LeaderboardEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )
                }

                else -> {
                    val message = s + leaderboard?.typename

                    Log.e(logTag, message)

                    Leaderboards.LeaderboardEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (e: ApolloException) {
            // Only an ApolloException raised while mapping is logged with its message and turned
            // into ERROR_INTERNAL.
            val message = errorPrefix + e.localizedMessage

            Log.e(logTag, message)

            Leaderboards.LeaderboardEntryResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }

    private fun initStrings() {
        logTag = LeaderboardsClientImpl.decodeString("")
        errorPrefix = LeaderboardsClientImpl.decodeString("")
        unknownTypePrefix = LeaderboardsClientImpl.decodeString("")
    }
}
