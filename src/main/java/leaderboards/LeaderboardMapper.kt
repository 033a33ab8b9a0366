/*
 * Converts GraphQL leaderboard fragments into LeaderboardResponse objects, and exception types
 * into LeaderboardStatus values. The public entry points resolveEntries and resolvePlayerEntries
 * both go through resolveBuilder. It checks the outer leaderboard typename and runs the supplied
 * lambda only for a Leaderboard. The player-centric path adds a second typename check in
 * resolveByTypename. Successful paths end in toResult, which builds a page from pageInfo and the
 * Banner items kept by mapEntries. Log text comes from strings loaded once when the object
 * initializes.
 */
package leaderboards

import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import app.graphql.FragmentData
import app.graphql.types.Banner
import app.graphql.types.Leaderboard
import app.graphql.types.Location
import app.graphql.types.ObjectSchemaType09
import app.graphql.types.UnknownLeaderboard
import app.graphql.types.VersionNotFound
import app.graphql.types.WrappedValueAdapter
import app.leaderboard.LeaderboardEntryImpl
import app.leaderboard.LeaderboardPageImpl
import app.leaderboard.LeaderboardResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.mediaclient.Log

object LeaderboardMapper {
    private lateinit var notNumberMessage: String
    private lateinit var unknownTypePrefix: String
    private lateinit var logTag: String
    private lateinit var resultLogPrefix: String
    private lateinit var errorPrefix: String

    /**
     * Runs on first access to the object, before any method can read the lateinit strings.
     */
    init {
        initStrings()
    }

    private fun mapEntries(entries: List<FragmentData.Item>?): List<LeaderboardEntry> {
        // A null item list yields an empty list, not null.
        val entries1 = entries ?: return emptyList()

        return mutableListOf<LeaderboardEntry>().apply {
            entries1.forEach { entry ->
                if (entry.node.typename == Banner.type.name) {
                    val entry1 = entry.node.leaderboardEntry

                    val earned = toLong(entry1.score)
                    val position = entry1.position
                    val rank = entry1.rank
                    val player = entry1.player.profile.id
                    val fullHandle = entry1.player.profile.handleInfo?.handle?.fullHandle
                    val entry2 = LeaderboardEntryImpl(
                        position = position, rank = rank, score = earned,
                        playerId = player, playerName = fullHandle
                    )

                    add(entry2)
                }
            }
        }
    }

    /**
     * A thin wrapper over toResult with no status logic of its own.
     */
    private fun resolveEntriesStatus(
        entries: FragmentData?,
    ): LeaderboardResponse {
        return toResult(entries)
    }

    /**
     * status is always OK here, because error statuses are decided earlier by resolveBuilder or
     * resolveByTypename.
     */
    private fun toResult(
        table: FragmentData?,
    ): LeaderboardResponse {
        val pageInfo = table?.pageInfo?.pageInfoFragment

        var status = LeaderboardStatus.OK
        var startCursor = pageInfo?.startCursor
        var endCursor = pageInfo?.endCursor
        // Missing pageInfo gives null cursors and false for both page flags; for example, a null
        // table yields an OK page with no cursors and no entries.
        var hasNextPage = pageInfo?.hasNextPage ?: false
        var hasPreviousPage = pageInfo?.hasPreviousPage ?: false
        var entries = mapEntries(table?.items)
        var page = LeaderboardPageImpl(startCursor, endCursor, hasNextPage, hasPreviousPage, entries)

        return LeaderboardResponse(
            status = status,
            page = page
        )
    }

    /**
     * Reads only the first argument: an Int 42 gives 42L, a Double 3.9 gives 3, a String "42"
     * throws with notNumberMessage, and a call with no arguments throws from first().
     */
    fun toLong(
        vararg any: Any?
    ): Long {
        val value = any.first()

        if (value !is Number) {
            throw Exception(notNumberMessage)
        }

        return value.toLong()
    }

    fun resolveEntries(
        typename: String?,
        leaderboardEntries: FragmentData?,
    ): LeaderboardResponse {
        val prefix = resultLogPrefix

        // Catches only ApolloException, so the plain Exception that toLong throws on a bad score
        // passes through to the caller.
        return try {
            val response = resolveBuilder(typename) {
                resolveEntriesStatus(leaderboardEntries)
            }

            Log.d(logTag, prefix + response)

            response
        } catch (e: ApolloException) {
            Log.e(logTag, errorPrefix + e.localizedMessage)

            LeaderboardResponse(
                status = LeaderboardStatus.ERROR_INTERNAL,
                page = null
            )
        }
    }

    private fun resolveByTypename(
        entryLeaderboardTypename: String?,
        player: FragmentData?,
    ): LeaderboardResponse {
        // The player-centric typename picks the outcome, and only ObjectSchemaType09 builds a
        // page; a null or unmatched name is logged and returned as ERROR_UNKNOWN.
        return when (entryLeaderboardTypename) {
            ObjectSchemaType09.type.name -> {
                resolveEntriesStatus(player)
            }

            WrappedValueAdapter.type.name -> {
                LeaderboardResponse(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, null)
            }

            Location.type.name -> {
                LeaderboardResponse(LeaderboardStatus.ERROR_LEADERBOARD_NON_RECURRING, null)
            }

            VersionNotFound.type.name -> {
                LeaderboardResponse(LeaderboardStatus.ERROR_VERSION_NOT_FOUND, null)
            }

            else -> {
                Log.e(logTag, unknownTypePrefix + entryLeaderboardTypename)

                LeaderboardResponse(LeaderboardStatus.ERROR_UNKNOWN, null)
            }
        }
    }

    /**
     * Wraps its result the same way as resolveEntries, but the inner result also depends on
     * playerCentricTypeName through resolveByTypename.
     */
    fun resolvePlayerEntries(
        typename: String?,
        playerCentricTypeName: String?,
        leaderboardEntries: FragmentData?,
    ): LeaderboardResponse {
        val resultLogPrefix = resultLogPrefix

        return try {
            val response = resolveBuilder(typename) {
                resolveByTypename(playerCentricTypeName, leaderboardEntries)
            }

            Log.d(logTag, resultLogPrefix + response)

            response
        } catch (e: ApolloException) {
            Log.e(logTag, errorPrefix + e.localizedMessage)

            LeaderboardResponse(
                status = LeaderboardStatus.ERROR_INTERNAL,
                page = null
            )
        }
    }

    /**
     * Always logs the exception, then returns ERROR_NETWORK for an ApolloNetworkException or a
     * subclass of it and ERROR_INTERNAL for everything else.
     */
    fun toStatus(
        exception: Throwable,
    ): LeaderboardStatus {
        var status = LeaderboardStatus.ERROR_INTERNAL
        val localizedMessage = exception.localizedMessage
        val message = errorPrefix + localizedMessage

        Log.e(logTag, message)

        return when (exception) {
            is ApolloNetworkException -> LeaderboardStatus.ERROR_NETWORK
            else -> status
        }
    }

    private fun initStrings() {
        notNumberMessage = LeaderboardsClientImpl.decodeString("")
        unknownTypePrefix = LeaderboardsClientImpl.decodeString("")
        logTag = LeaderboardsClientImpl.decodeString("")
        resultLogPrefix = LeaderboardsClientImpl.decodeString("")
        errorPrefix = LeaderboardsClientImpl.decodeString("")
    }

    /**
     * statusLambda is invoked only when the outer typename is Leaderboard, so its mapping work and
     * logging are skipped in the other cases.
     */
    private fun resolveBuilder(
        leaderboardTypename: String?,
        statusLambda: () -> LeaderboardResponse,
    ): LeaderboardResponse {
        var response: LeaderboardResponse

        when (leaderboardTypename) {
            Leaderboard.type.name -> {
                response = statusLambda()
            }

            UnknownLeaderboard.type.name -> {
                response = LeaderboardResponse(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, null)
            }

            else -> {
                Log.e(logTag, unknownTypePrefix + leaderboardTypename)

                response = LeaderboardResponse(LeaderboardStatus.ERROR_UNKNOWN, null)
            }
        }

        return response
    }
}
