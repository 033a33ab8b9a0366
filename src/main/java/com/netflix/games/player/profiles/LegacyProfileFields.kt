package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** Fields older games read from the current profile. */
interface LegacyProfileFields {
    fun getGamerProfileId(): NetflixResult<String?>

    fun getGamerAccessToken(): NetflixResult<String?>
}
