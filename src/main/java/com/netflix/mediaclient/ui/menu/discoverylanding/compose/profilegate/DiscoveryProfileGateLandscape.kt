package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryPageState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.landingBackground
import kotlinx.coroutines.flow.StateFlow

/** The profile gate before play, held sideways: the profile to confirm beside the discovery page. */
@Composable
fun DiscoveryProfileGateLandscape(
    viewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    Row(modifier = Modifier.fillMaxSize().landingBackground()) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            ConfirmProfile(currentProfileState, eventHandler)
        }
        Column(modifier = Modifier.weight(1f)) {
            DiscoveryPageState(null, viewState, true, eventHandler)
        }
    }
}
