package com.netflix.games.player.profiles

/** A player as other players see them: the player id and handle. */
data class Profile(val playerId: String, val handle: String?)
