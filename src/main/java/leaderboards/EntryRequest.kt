package leaderboards

/** The request that reads the player's entry for an option other than the current run: the first commit holds one entry query, so it is that one. */
internal typealias EntryRequest = LeaderboardFetcher
