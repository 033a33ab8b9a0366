package leaderboards

/** The request that reads the first page of entries for a leaderboard option other than the current run. */
typealias EntriesRequest = RetryingLeaderboardEntriesFetcher
