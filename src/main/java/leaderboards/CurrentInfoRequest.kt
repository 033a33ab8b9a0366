package leaderboards

/** The request that reads the info of a leaderboard's current run. */
internal typealias CurrentInfoRequest = LeaderboardInfoFetcher
