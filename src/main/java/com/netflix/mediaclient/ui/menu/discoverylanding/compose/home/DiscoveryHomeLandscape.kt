package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import kotlinx.coroutines.flow.StateFlow

/** The discovery landing held sideways: the game and its play button beside the settings and the page. */
@Composable
fun DiscoveryHomeLandscape(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes buttonText: Int,
    discoveryEnabled: Boolean,
    currentProfileState: StateFlow<UserProfile?>,
    achievementCount: LiveData<AchievementCount>,
    aboutGameState: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val currentGame by currentGameState.collectAsStateWithLifecycle()
    val logo by gamesLogoState.collectAsStateWithLifecycle()
    Row(modifier = Modifier.fillMaxSize().landingBackground()) {
        Column(modifier = Modifier.weight(1f)) {
            CurrentGameHeader(currentGame.title, logo)
            ContinueToPlayButton(buttonText, eventHandler)
            DiscoveryPageState(internetState, viewState, discoveryEnabled, eventHandler)
        }
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            CurrentProfileRow(currentProfileState, eventHandler)
            DiscoverySettings(achievementCount, eventHandler)
            AboutGameInfo(aboutGameState)
        }
    }
}
