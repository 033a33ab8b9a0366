package leaderboards

import com.netflix.games.leaderboards.internal.Leaderboards

/** A request for the first page of a leaderboard's entries, of the current run or of the previous one. */
interface LeaderboardEntriesRequest {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult
}
