package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** Where the current profile is read from. */
interface ProfileStore {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun setPreferredLanguage(preferredLanguage: String)
}
