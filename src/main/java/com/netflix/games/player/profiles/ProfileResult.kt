package com.netflix.games.player.profiles

import com.netflix.games.Error

/** The answer for one player id: its [profile], or the [error] that kept it back. */
data class ProfileResult(val profile: Profile?, val error: Error?)
