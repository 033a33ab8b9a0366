/*
 * Hosts the discovery menu as a Compose screen, picking a home or profile-gate layout from the
 * MenuSettingType stored in its arguments and from screen orientation. onCreateView does all setup
 * in order. It obtains activity-scoped settings and discovery view models, starts network,
 * profile, about-game and achievement requests, and wires the menu action handler's observers. It
 * then returns a ComposeView whose layouts read state from both view models. UI events come back
 * through DiscoveryMenuEventHandler, which reaches the view models and discoveryCl through this
 * fragment. Lifecycle and activity callbacks later repeat profile and network refreshes.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R
import features.DiscoveryFeature
import app.image.ImageRepositoryProvider
import logging.LogTagBase
import session.createSessionTracker
import theme.ThemeLocals
import theme.colorToken
import unnamed.getPlatformAgentInfo

/**
 * Implements MenuActivityCallbacks so the host activity can request profile refreshes, network
 * updates and handle-creation checks.
 */
class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {
    /**
     * Set on the first pause and never cleared, so onResume can skip the refetch on the initial
     * resume that follows onCreateView.
     */
    private var paused = false
    private val sessionTracker = createSessionTracker()
    private val appConfig = getPlatformAgentInfo()
    /**
     * Built once per fragment instance with the gameplay session id read at construction, then
     * handed to the menu action handler's observers.
     */
    private val menuCl = MenuCL(NetflixPlatformProvider.getGamePlaySessionId())
    /**
     * Internal so DiscoveryMenuEventHandler can reach its impressionLogged flag. The same instance
     * is passed to both view model factories.
     */
    internal val discoveryCl = DiscoveryClImpl()
    private val imageRepositoryLazy = lazy { createImageRepository() }
    /**
     * Lazy because MenuActionHandler needs settingsViewModel, which exists only after onCreateView
     * assigns it. Touching this value earlier reads an unassigned lateinit and throws.
     */
    private val menuActionHandlerLazy = lazy { createMenuActionHandler() }
    /**
     * Both lateinit properties are assigned in onCreateView and read by the event handlers and
     * callbacks below, so those must not run before the view is created.
     */
    internal lateinit var discoveryViewModel: DiscoveryViewModel
    internal lateinit var settingsViewModel: MenuSettingsViewModel

    companion object : LogTagBase("") {
        const val TAG = ""
        private var typeArgumentKey = ""
        private var unknownTypePrefix = ""

        /**
         * Stores the type as a serializable argument under typeArgumentKey. onCreateView reads it
         * back with the same key.
         */
        fun newInstance(type: MenuSettingType) = DiscoveryMenuFragment().apply {
            arguments = Bundle().apply { putSerializable(typeArgumentKey, type) }
        }
    }

    /**
     * The first call creates the menu action handler, so settingsViewModel must already be set.
     */
    override fun willStartHandleCreationFlow() = menuActionHandlerLazy.value.checkForceHandleCreation()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        val settingsViewModelFactory = MenuSettingsViewModelFactory(sessionTracker, appConfig, discoveryCl)
        // Scoped to the activity, so the instance is shared across fragments of that activity and
        // outlives recreation of this fragment.
        settingsViewModel = ViewModelProvider(activity, settingsViewModelFactory).get(MenuSettingsViewModel::class.java)
        // Android 13 and later use the typed getSerializable overload, while older versions cast
        // the untyped result. A missing argument falls back to DISCOVERY_HOME_POST_PLAY, as does a
        // value that fails the cast on older versions.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                typeArgumentKey,
                MenuSettingType::class.java
            ) ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
        } else {
            arguments?.getSerializable(typeArgumentKey) as? MenuSettingType
                ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
        }
        activity.run {
            // The type goes into the factory, but ViewModelProvider returns an existing
            // activity-scoped instance unchanged. A later fragment's type therefore reaches the
            // view model only if none exists yet.
            discoveryViewModel = ViewModelProvider(
                this, DiscoveryViewModelFactory(
                    appConfig = appConfig,
                    discoveryCl = discoveryCl,
                    type = type
                )
            ).get(DiscoveryViewModel::class.java)
        }
        discoveryViewModel.onNetworkChange(requireContext())
        fetchProfilesList()
        settingsViewModel.refreshProfilesListAsync()
        settingsViewModel.fetchAboutGameInfo(requireContext())
        settingsViewModel.fetchAchievementCount()
        // Only the first view creation against this activity-scoped view model loads the game
        // page. A recreated view finds the state past INITIAL and reuses what was loaded.
        if (discoveryViewModel.discoveryViewState.value.pageLoadingState == LoadingState.INITIAL)
            discoveryViewModel.fetchGamePage()
        // The first access here creates the handler, after settingsViewModel has been assigned
        // above. It registers observers on the settings view model's events, passing lambdas that
        // forward to showLoadingScreen and hideLoadingScreen.
        menuActionHandlerLazy.value.observeMenuSettingsViewModelEvents(this,
            menuCl,
            { showLoadingScreen() },
            { hideLoadingScreen() })
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner, the fragment's view
            // lifecycle, is destroyed, not merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Provides the lazily created ImageRepository to the composables below. It is
                // built from the host activity on first composition.
                ImageRepositoryProvider(imageRepositoryLazy.value) {
                    // Read inside composition, so a configuration change that reaches this
                    // composition re-selects the landscape or portrait branch.
                    val screenConfig = LocalConfiguration.current
                    if (screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        when (type) {
                            // Pre-play uses the play-game label and a handler with isResume false,
                            // so the button reports play views and PlayGameCommand.
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> {
                                DiscoveryHomeLandscape(
                                    discoveryViewModel.internetState,
                                    discoveryViewModel.discoveryViewState,
                                    discoveryViewModel.currentGameState,
                                    discoveryViewModel.gamesLogoState,
                                    R.string.g2g_discovery_play_game_button,
                                    DiscoveryFeature.isEnabled(),
                                    currentProfileState = settingsViewModel.currentProfileState,
                                    achievementCount = settingsViewModel.achievementCount,
                                    aboutGameState = settingsViewModel.aboutGame,
                                    eventHandler = DiscoveryMenuEventHandler(this@DiscoveryMenuFragment, false)
                                )
                            }
                            // Post-play pairs the resume label with isResume true, so the handler
                            // reports resume views and ResumeGameCommand.
                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                                DiscoveryHomeLandscape(
                                    discoveryViewModel.internetState,
                                    discoveryViewModel.discoveryViewState,
                                    discoveryViewModel.currentGameState,
                                    discoveryViewModel.gamesLogoState,
                                    R.string.g2g_discovery_resume_button,
                                    DiscoveryFeature.isEnabled(),
                                    currentProfileState = settingsViewModel.currentProfileState,
                                    achievementCount = settingsViewModel.achievementCount,
                                    aboutGameState = settingsViewModel.aboutGame,
                                    eventHandler = DiscoveryMenuEventHandler(this@DiscoveryMenuFragment, true)
                                )
                            }
                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> {
                                DiscoveryProfileGateLandscape(
                                    discoveryViewModel.discoveryViewState,
                                    currentProfileState = settingsViewModel.currentProfileState,
                                    eventHandler = DiscoveryMenuEventHandler(
                                        this@DiscoveryMenuFragment,
                                        false
                                    )
                                )
                            }
                            else -> Log.c(
                                logTag,
                                unknownTypePrefix + type
                            )
                        }
                    } else {
                        // Portrait layouts take a second label resource beside the button label.
                        // Otherwise they map types to labels and handler flags as the landscape
                        // branch does.
                        when (type) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> {
                                DiscoveryHomePortrait(
                                    discoveryViewModel.internetState,
                                    discoveryViewModel.discoveryViewState,
                                    discoveryViewModel.currentGameState,
                                    discoveryViewModel.gamesLogoState,
                                    R.string.g2g_discovery_play_game_button,
                                    R.string.g2g_discovery_play,
                                    DiscoveryFeature.isEnabled(),
                                    achievementCount = settingsViewModel.achievementCount,
                                    currentProfileState = settingsViewModel.currentProfileState,
                                    settingsEventsHandler = DiscoveryMenuEventHandler(this@DiscoveryMenuFragment, false),
                                    aboutGame = settingsViewModel.aboutGame,
                                )
                            }
                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                                // Of the layouts here, only portrait post-play passes a custom
                                // gradient: the start token, then the overlay token at alpha 0.4,
                                // 0.6 and 0.7.
                                DiscoveryHomePortrait(
                                    discoveryViewModel.internetState,
                                    discoveryViewModel.discoveryViewState,
                                    discoveryViewModel.currentGameState,
                                    discoveryViewModel.gamesLogoState,
                                    R.string.g2g_discovery_resume_button,
                                    R.string.g2g_discovery_resume,
                                    DiscoveryFeature.isEnabled(),
                                    achievementCount = settingsViewModel.achievementCount,
                                    currentProfileState = settingsViewModel.currentProfileState,
                                    settingsEventsHandler = DiscoveryMenuEventHandler(this@DiscoveryMenuFragment, true),
                                    aboutGame = settingsViewModel.aboutGame,
                                    colors = listOf(
                                        colorToken(Token.Color.GradientStart),
                                        colorToken(Token.Color.GradientOverlay).copy(alpha = 0.4f),
                                        colorToken(Token.Color.GradientOverlay)
                                            .copy(alpha = 0.6f),
                                        colorToken(Token.Color.GradientOverlay)
                                            .copy(alpha = 0.7f),
                                    )
                                )
                            }
                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> {
                                DiscoveryProfileGatePortrait(
                                    discoveryViewModel.discoveryViewState,
                                    currentProfileState = settingsViewModel.currentProfileState,
                                    aboutGame = settingsViewModel.aboutGame,
                                    eventHandler = DiscoveryMenuEventHandler(
                                        this@DiscoveryMenuFragment,
                                        false
                                    )
                                )
                            }
                            else -> Log.c(logTag, unknownTypePrefix + type)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only through imageRepositoryLazy, during first composition while the activity is
     * attached.
     */
    private fun createImageRepository() =
        ImageRepository.fromActivity(requireActivity())

    /**
     * Casts the host to NetflixActivity, so this fragment must be hosted by one. It runs once, on
     * first access of menuActionHandlerLazy.
     */
    private fun createMenuActionHandler() =
        MenuActionHandler(settingsViewModel, requireActivity() as NetflixActivity)

    override fun fetchProfilesList() {
        settingsViewModel.fetchProfilesList()
    }

    override fun hideLoadingScreen() {
    }

    /**
     * Host callback that re-evaluates connectivity with the current context, which requires
     * discoveryViewModel to be assigned.
     */
    override fun onNetworkChange() {
        discoveryViewModel.onNetworkChange(requireContext())
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * The first resume after creation skips the fetch already made in onCreateView. Every resume
     * after any pause refetches, because paused is never reset.
     */
    override fun onResume() {
        super.onResume()
        if (paused)
            fetchProfilesList()
    }

    override fun refreshProfilesList() {
        settingsViewModel.refreshProfilesList()
    }

    override fun showLoadingScreen() {
    }
}
