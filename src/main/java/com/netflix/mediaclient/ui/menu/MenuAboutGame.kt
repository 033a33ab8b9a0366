package com.netflix.mediaclient.ui.menu

/** The "about" lines of the menu: device ESN, library version, the game's version and build. */
data class MenuAboutGame(
    val esn: String,
    val sdkVersion: String,
    val gameVersion: String,
    val gameBuildVersion: String
)
