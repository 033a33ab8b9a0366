package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The profile playing now: its player id, handle and preferred language. */
abstract class CurrentProfile(val playerId: String, val handle: String?, val locale: String?) {
    abstract fun getLegacyGamerAccessToken(): NetflixResult<String?>

    abstract fun getLegacyGamerProfileId(): NetflixResult<String?>
}
