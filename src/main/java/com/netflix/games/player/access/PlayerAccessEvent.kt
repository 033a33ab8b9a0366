package com.netflix.games.player.access

// A change of the player who has access: the one now and the one before.
data class PlayerAccessEvent(val current: PlayerAccessInfo?, val previous: PlayerAccessInfo?)
