package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import kotlinx.coroutines.flow.StateFlow
import theme.colorToken

/**
 * The discovery landing held upright: the title ([titleText], play or resume), the game and its play button,
 * the page, then the settings; [colors] (when given) shade the top of the landing.
 */
@Composable
fun DiscoveryHomePortrait(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes buttonText: Int,
    @StringRes titleText: Int,
    discoveryEnabled: Boolean,
    achievementCount: LiveData<AchievementCount>,
    currentProfileState: StateFlow<UserProfile?>,
    settingsEventsHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    colors: List<Color>? = null,
) {
    val currentGame by currentGameState.collectAsStateWithLifecycle()
    val logo by gamesLogoState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().landingBackground().verticalScroll(rememberScrollState())) {
        val top = if (colors != null && colors.size > 1) Modifier.background(Brush.verticalGradient(colors)) else Modifier
        Column(modifier = top.fillMaxWidth()) {
            Text(stringResource(titleText), color = colorToken(Token.Color.TagText))
            CurrentGameHeader(currentGame.title, logo)
            ContinueToPlayButton(buttonText, settingsEventsHandler)
        }
        DiscoveryPageState(internetState, viewState, discoveryEnabled, settingsEventsHandler)
        CurrentProfileRow(currentProfileState, settingsEventsHandler)
        DiscoverySettings(achievementCount, settingsEventsHandler)
        AboutGameInfo(aboutGame)
    }
}
