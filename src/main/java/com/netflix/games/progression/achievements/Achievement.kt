package com.netflix.games.progression.achievements

/** An achievement of the current profile as handed to the game. */
data class Achievement(
    val name: String,
    val localizedName: String?,
    val description: String?,
    val imageUrl: String?,
    val unlocked: Boolean,
)
