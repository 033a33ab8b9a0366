package com.netflix.games.player.profiles

import com.netflix.games.Callback

interface ProfilesApi {
    fun getCurrentProfile(callback: Callback<CurrentProfile>)

    fun setPreferredLanguage(preferredLanguage: String)

    fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)
}
