package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.text2.MessageTags
import app.ui.lazylist.DiscoveryPageList
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow
import theme.colorToken

/** The games logo (when the backend gave one) above the title of the game being played. */
@Composable
internal fun CurrentGameHeader(title: String, logoUrl: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        if (logoUrl.isNotBlank()) {
            ImageLoaderView(url = logoUrl, modifier = Modifier.height(24.dp))
        }
        Text(title, color = colorToken(Token.Color.ProfileNameColor), fontSize = 20.sp)
    }
}

/** The play (or resume) button that takes the player back to the game; reports its showing once. */
@Composable
internal fun ContinueToPlayButton(@StringRes buttonText: Int, eventHandler: DiscoveryMenuFragmentEventHandler) {
    LaunchedEffect(Unit) { eventHandler.handleEvent(Event.OpenContinueToPlayImpression) }
    Button(onClick = { eventHandler.handleEvent(Event.OpenContinueToPlay(expanded = true)) }, modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(stringResource(buttonText))
    }
}

/** The landing's page state: a spinner while it loads, a note when it failed or there is no network, else its server-driven sections. */
@Composable
internal fun DiscoveryPageState(
    internetState: StateFlow<InternetState>?,
    viewState: StateFlow<DiscoveryViewState>,
    discoveryEnabled: Boolean,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val internet = internetState?.collectAsStateWithLifecycle()?.value ?: InternetState.ONLINE
    val state by viewState.collectAsStateWithLifecycle()
    val modifier = Modifier.fillMaxWidth().padding(16.dp)
    when {
        internet == InternetState.OFFLINE && state.data == null ->
            Column(modifier = modifier) {
                Text(stringResource(R.string.error_no_network_title), color = colorToken(Token.Color.ProfileNameColor))
                Text(stringResource(R.string.error_no_network_message), color = colorToken(Token.Color.TagText))
            }
        !discoveryEnabled -> Unit
        state.pageLoadingState == LoadingState.LOADING ->
            Box(modifier = modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        state.pageLoadingState == LoadingState.ERROR ->
            Text(stringResource(R.string.error_try_again), color = colorToken(Token.Color.ProfileNameColor), modifier = modifier)
        else -> state.data?.let { DiscoveryPageList(it, internet == InternetState.OFFLINE, eventHandler) }
    }
}

/** The current profile's name; a tap opens the profile selector. */
@Composable
internal fun CurrentProfileRow(currentProfileState: StateFlow<UserProfile?>, eventHandler: DiscoveryMenuFragmentEventHandler) {
    val profile by currentProfileState.collectAsStateWithLifecycle()
    SettingRow(profile?.profileName ?: stringResource(R.string.discovery_menu_switch_profile)) {
        eventHandler.handleEvent(Event.OpenProfileSelector)
    }
}

/** The settings the landing lists: achievements (with the unlocked count), account, help, guidelines, sign out. */
@Composable
internal fun DiscoverySettings(achievementCount: LiveData<AchievementCount>?, eventHandler: DiscoveryMenuFragmentEventHandler) {
    val count = achievementCount?.observedValue()
    val achievements = stringResource(R.string.discovery_menu_achievements)
    val context = LocalContext.current
    val countText =
        count?.let {
            MessageTags.formatter.format(R.string.achievement_count_unlock_over_total, context, MenuActionHandler.decodeString("") to it.unlockedCount.toString(), MenuActionHandler.decodeString("") to it.totalCount.toString())
        }
    Column(modifier = Modifier.fillMaxWidth()) {
        if (achievementCount != null) {
            SettingRow(if (countText != null) "$achievements $countText" else achievements) { eventHandler.handleEvent(Event.OpenAchievements) }
        }
        SettingRow(stringResource(R.string.menu_manage_game_handle_button)) { eventHandler.handleEvent(Event.OpenGameHandle) }
        SettingRow(stringResource(R.string.discovery_menu_account)) { eventHandler.handleEvent(Event.OpenAccountSetting) }
        SettingRow(stringResource(R.string.discovery_menu_help)) { eventHandler.handleEvent(Event.OpenHelp) }
        SettingRow(stringResource(R.string.discovery_menu_community_guidelines)) { eventHandler.handleEvent(Event.OpenCommunityGuidelines) }
        SettingRow(stringResource(R.string.logout_confirmation_dialog_cta)) { eventHandler.handleEvent(Event.OpenSignOut) }
    }
}

/** The versions and device id of the game and library, as the help section shows them. */
@Composable
internal fun AboutGameInfo(aboutGame: LiveData<MenuAboutGame>) {
    val about = aboutGame.observedValue() ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        AboutLine(stringResource(R.string.label_help_esn, about.esn))
        AboutLine(stringResource(R.string.label_help_sdk_version, about.sdkVersion))
        AboutLine(stringResource(R.string.label_help_game_app_version, about.gameVersion))
        AboutLine(stringResource(R.string.label_help_game_build_version, about.gameBuildVersion))
    }
}

@Composable
private fun AboutLine(text: String) {
    Text(text, color = colorToken(Token.Color.TagText), fontSize = 12.sp)
}

@Composable
private fun SettingRow(label: String, onClick: () -> Unit) {
    Text(
        label,
        color = colorToken(Token.Color.ProfileNameColor),
        fontSize = 16.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/** The page background of the landing. */
@Composable
internal fun Modifier.landingBackground(): Modifier = background(colorToken(Token.Color.pageBackground))

/** The live data's latest value, observed for as long as the composition shows it. */
@Composable
private fun <T> LiveData<T>.observedValue(): T? {
    val owner = LocalLifecycleOwner.current
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state.value
}
