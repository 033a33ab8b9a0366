package leaderboards

/** The request that reads the first page of entries of a leaderboard's current run. */
typealias CurrentEntriesRequest = LeaderboardEntriesFetcher2
