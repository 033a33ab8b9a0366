package com.netflix.mediaclient.ui.gdp.viewmodel

/** The screen orientation a game plays in; its media are laid out for it. */
enum class GameOrientation {
    LANDSCAPE,
    PORTRAIT
}
