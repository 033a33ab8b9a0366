package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** The game being played, as the landing's hero section shows it. */
data class CurrentGame(
    val title: String,
    val section: ServerElementSectionData? = null
)
