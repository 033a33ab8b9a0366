package com.netflix.games.progression.leaderboards

/** Direction to read more entries from a cursor. */
enum class FetchDirection {
    BEFORE,
    AFTER,
}
