package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.AboutGameInfo
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryPageState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.landingBackground
import kotlinx.coroutines.flow.StateFlow

/** The profile gate before play, held upright: the profile to confirm, the discovery page, then the game's versions. */
@Composable
fun DiscoveryProfileGatePortrait(
    viewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    Column(modifier = Modifier.fillMaxSize().landingBackground().verticalScroll(rememberScrollState())) {
        ConfirmProfile(currentProfileState, eventHandler)
        DiscoveryPageState(null, viewState, true, eventHandler)
        AboutGameInfo(aboutGame)
    }
}
