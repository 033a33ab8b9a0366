package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Selected

/** Client logging of the menu's own actions, for the game play session [gamePlaySessionId]. */
class MenuCL(private val gamePlaySessionId: String?) {
    fun logAchievementsTapped() {
        Logger.INSTANCE.logEvent(Selected(AppView.achievementsList, AppView.netflixGameMenu, null, null))
    }
}
