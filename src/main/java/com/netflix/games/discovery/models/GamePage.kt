package com.netflix.games.discovery.models

/** A page of games, known by its id. */
data class GamePage(val id: String)
