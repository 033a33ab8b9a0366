/*
 * Builds the in-game menu screen and wires its profile card, achievement count, about-device
 * details, game discovery page and menu buttons to a shared settings view model. onCreateView
 * resolves every required child view by hand into the generated binding types, then creates the
 * view model and starts the observers and fetches that fill each section. Taps are routed to a
 * lazily created action handler, which also drives the loading overlay through the show and hide
 * methods here. Profile data is fetched when the view is created and fetched again on every resume
 * that follows a pause, and connectivity changes turn the sign-out and switch-profile buttons on
 * or off.
 */
package com.netflix.mediaclient.ui.menu

import android.animation.LayoutTransition
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.LogoResolver
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import logging.LogTagBase
import accessibility.NoopNFGAccessibilityStore
import app.text2.MessageTags
import locale.LocaleConfigurations
import app.qoe.navigation.RenderSessionHelper
import unnamed.PlatformAgentProvider
import databinding.AboutDeviceBinding
import databinding.AchievementCountBinding
import databinding.MenuFragmentBinding
import achievements.AchievementsRepoImpl
import app.agent.StartupAgent
import gamediscovery.GameDiscovery

class MenuFragment : NetflixFragment(), MenuActivityCallbacks {

    /**
     * Assigned in onCreateView only when an activity is attached; every later setup step, and the
     * lazy action handler, reads it, so the view must be created while attached.
     */
    private lateinit var viewModel: MenuSettingsViewModel
    /**
     * Looked up with findViewById rather than through the binding, so a layout without it leaves
     * this null and the loading methods skip it.
     */
    private var loadingView: ProgressBar? = null
    private lateinit var binding: MenuFragmentBinding
    /**
     * Set by the first onPause and never cleared, so it only tells onResume whether a pause has
     * happened since this fragment was created.
     */
    private var paused = false
    /**
     * Built on first access, which is when the view model factory is created in onCreateView.
     */
    private val achievementsRepo by lazy { createAchievementsRepo() }
    private val gameSessionStore = PlatformAgentProvider.getPlatformAgentInfo()
    /**
     * The game play session id is read once, when the fragment object is constructed, and passed
     * to the action handler and the achievements click.
     */
    private val menuCl = MenuCL(NetflixPlatformProvider.getGamePlaySessionId())

    private val discoveryCl = DiscoveryClImpl()
    private val imageRepository by lazy { createImageRepository() }
    /**
     * createMenuActionHandler reads viewModel, so the first access must come after viewModel is
     * assigned; in onCreateView that first access is the event observer registration.
     */
    internal val menuActionHandler by lazy { createMenuActionHandler() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootLayout = inflater.inflate(R.layout.menu_fragment, container, false)

        // A required view that is missing fails with its resource name, as a generated view binding does
        fun missingView(parent: View, id: Int) =
            NullPointerException(MenuActionHandler.decodeString("") + parent.resources.getResourceName(id))

        val aboutDeviceView = ViewBindings.findChildViewById<View>(rootLayout, R.id.aboutDevice)
            ?: throw missingView(rootLayout, R.id.aboutDevice)
        val deviceEsn = ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.deviceEsn)
            ?: throw missingView(aboutDeviceView, R.id.deviceEsn)
        val gameAppBuildVersion = ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.game_app_build_version)
            ?: throw missingView(aboutDeviceView, R.id.game_app_build_version)
        val gameAppVersion = ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.gameAppVersion)
            ?: throw missingView(aboutDeviceView, R.id.gameAppVersion)
        val ngpUserVer = ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.ngpUserVer)
            ?: throw missingView(aboutDeviceView, R.id.ngpUserVer)
        val aboutDevice = AboutDeviceBinding(
            aboutDeviceView as ConstraintLayout,
            deviceEsn,
            gameAppBuildVersion,
            gameAppVersion,
            ngpUserVer
        )

        // Each lookup below throws if the view is missing, so a layout without any of these ids
        // fails here before any listener is set.
        val accountSettings = ViewBindings.findChildViewById<NetflixTextButton>(rootLayout, R.id.account_settings)
            ?: throw missingView(rootLayout, R.id.account_settings)

        val achievementCountGroup = ViewBindings.findChildViewById<View>(rootLayout, R.id.achievement_count_group)
            ?: throw missingView(rootLayout, R.id.achievement_count_group)
        val achievementCountText = ViewBindings.findChildViewById<NetflixTextView>(achievementCountGroup, R.id.achievement_count)
            ?: throw missingView(achievementCountGroup, R.id.achievement_count)
        // The same card is passed both as the binding root and as its card field.
        val achievementCountCard = achievementCountGroup as MaterialCardView
        val achievementCount = AchievementCountBinding(achievementCountCard, achievementCountText, achievementCountCard)

        // Optional view, looked up but not kept
        ViewBindings.findChildViewById<Guideline>(rootLayout, R.id.centerGuideline)
        val closeButton = ViewBindings.findChildViewById<NetflixImageView>(rootLayout, R.id.closeButton)
            ?: throw missingView(rootLayout, R.id.closeButton)
        val communityGuidelines = ViewBindings.findChildViewById<NetflixTextButton>(rootLayout, R.id.community_guidelines_settings)
            ?: throw missingView(rootLayout, R.id.community_guidelines_settings)
        val gameDiscovery = ViewBindings.findChildViewById<ComposeView>(rootLayout, R.id.game_discovery_page)
            ?: throw missingView(rootLayout, R.id.game_discovery_page)
        val help = ViewBindings.findChildViewById<NetflixTextButton>(rootLayout, R.id.help_settings)
            ?: throw missingView(rootLayout, R.id.help_settings)
        val manageGameHandle = ViewBindings.findChildViewById<NetflixTextButton>(rootLayout, R.id.manage_game_handle_button)
            ?: throw missingView(rootLayout, R.id.manage_game_handle_button)
        val menuItemsContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootLayout, R.id.menu_items_container)
            ?: throw missingView(rootLayout, R.id.menu_items_container)
        ViewBindings.findChildViewById<NetflixImageView>(rootLayout, R.id.netflix_logo)
            ?: throw missingView(rootLayout, R.id.netflix_logo)
        val profileView = ViewBindings.findChildViewById<ProfileView>(rootLayout, R.id.profile_view)
            ?: throw missingView(rootLayout, R.id.profile_view)
        // Optional view, looked up but not kept
        ViewBindings.findChildViewById<NestedScrollView>(rootLayout, R.id.scrollView)
        val signOut = ViewBindings.findChildViewById<NetflixTextButton>(rootLayout, R.id.signOutSetting)
            ?: throw missingView(rootLayout, R.id.signOutSetting)
        val switchProfile = ViewBindings.findChildViewById<NetflixTextButton>(rootLayout, R.id.switch_profile_button)
            ?: throw missingView(rootLayout, R.id.switch_profile_button)

        // rootLayout fills two slots, so the root returned to the framework is the same view that
        // the loading methods dim and disable.
        binding = MenuFragmentBinding(
            rootLayout,
            aboutDevice,
            accountSettings,
            achievementCount,
            closeButton,
            communityGuidelines,
            gameDiscovery,
            help,
            manageGameHandle,
            rootLayout,
            menuItemsContainer,
            profileView,
            signOut,
            switchProfile
        )

        loadingView = rootLayout.findViewById(R.id.loading_view)

        // ViewModelProvider keyed on the activity returns the same view model to every fragment of
        // that activity and keeps it through view recreation, so state such as the game page
        // loading state survives.
        activity?.let {
            val viewModelFactory = MenuSettingsViewModelFactory(achievementsRepo, gameSessionStore, discoveryCl)
            viewModel = ViewModelProvider(it, viewModelFactory).get(MenuSettingsViewModel::class.java)
        }
        // Profiles are observed before the action handler exists, because observeProfiles only
        // needs the view model.
        observeProfiles()

        menuActionHandler.observeMenuSettingsViewModelEvents(this, menuCl, ::showLoadingScreen, ::hideLoadingScreen)

        setupLogo()

        binding.manageGameHandle.setOnClickListener { onGameIdentityClick(it) }
        binding.communityGuidelines.setOnClickListener { onCommunityGuidelinesClick(it) }
        binding.accountSettings.setOnClickListener { onAccountSettingsClick(it) }
        binding.help.setOnClickListener { onHelpClick(it) }
        binding.signOut.setOnClickListener { onSignOutClick(it) }

        observeAboutGame()

        setupAchievements()
        // Animates size changes inside the menu container, for example when the achievement card
        // switches between GONE and VISIBLE.
        binding.menuItemsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.gameDiscovery.setContent {
            GameDiscovery(viewModel, true)
        }

        // The game page is requested only while its state is still INITIAL, so a recreated view
        // reuses the page already held by the shared view model instead of fetching again.
        if (viewModel.gamePageState.value.loadingState == LoadingState.INITIAL) {
            viewModel.fetchGamePage()
        }

        // The same connectivity check runs in onNetworkChange; here it sets the starting state of
        // both buttons.
        val isNetworkConnected = NetworkUtils.isNetworkConnected(activity)
        binding.signOut.isEnabled = isNetworkConnected
        binding.switchProfile.isEnabled = isNetworkConnected

        return binding.rootLayout
    }

    override fun onNetworkChange() {
        val isNetworkConnected = NetworkUtils.isNetworkConnected(activity)
        binding.signOut.isEnabled = isNetworkConnected
        binding.switchProfile.isEnabled = isNetworkConnected
    }

    private fun onCommunityGuidelinesClick(view: View) = menuActionHandler.openCommunityGuidelines()

    private fun onAccountSettingsClick(view: View) = menuActionHandler.openAccountSetting(this)

    private fun onHelpClick(view: View) = menuActionHandler.openHelp()

    private fun onSignOutClick(view: View) = menuActionHandler.openSignOut()

    private fun setupAchievements() {
        // The card gets its button role, click handler and count observer only when the
        // accessibility store reports enabled; otherwise it keeps whatever state the layout gives
        // it.
        if (NoopNFGAccessibilityStore.instance.isAccessibilityEnabled) {
            with(binding) {
                AccessibilityUtils.setAccessibilityRoleDescription(achievementCount.card, AccessibilityUtils.RoleDescription.BUTTON)
                achievementCount.card.setOnClickListener { onAchievementsClick(it) }
                val countBinding = achievementCount
                // distinctUntilChanged skips rebinding when the view model emits an equal count;
                // the observer is tied to the view lifecycle, so it stops when the view is
                // destroyed.
                viewModel.achievementCount.distinctUntilChanged().observe(viewLifecycleOwner) {
                    bindAchievementCount(countBinding, it)
                }
                viewModel.fetchAchievementCount()
            }
        }
    }

    private fun setupLogo() {
        activity?.let {
            // The logo is set only with an attached activity, but the close click handler is
            // registered either way.
            binding.closeButton.setImageResource(LogoResolver.logoResId(it))
        }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun observeProfiles() {
        // The observer is registered before both fetches, so their results reach bindProfiles; an
        // immediate fetch is followed by an asynchronous refresh.
        viewModel.profiles.observe(viewLifecycleOwner) { bindProfiles(it) }
        fetchProfilesList()
        refreshProfilesListAsync()
        binding.switchProfile.setOnClickListener { onProfileSelectorClick(it) }
    }

    private fun observeAboutGame() {
        // Fetching before observing is harmless, since LiveData delivers its latest value to a new
        // observer.
        viewModel.fetchAboutGameInfo(requireContext())
        viewModel.aboutGame.observe(viewLifecycleOwner) { bindAboutGame(it) }
        binding.aboutDevice.ngpUserVer.setOnLongClickListener { onAboutGameLongClick(it) }
    }

    private fun createMenuActionHandler() = MenuActionHandler(viewModel, requireActivity() as NetflixActivity)

    private fun createImageRepository(): ImageRepository = ImageRepository.fromActivity(requireActivity())

    private fun onGameIdentityClick(view: View) = menuActionHandler.openGameIdentity()

    /**
     * Reveals the three hidden version and ESN fields; returning true from inside run returns from
     * this method and marks the long press as consumed.
     */
    private fun onAboutGameLongClick(view: View): Boolean {
        binding.aboutDevice.run {
            gameAppVersion.visibility = View.VISIBLE
            gameAppBuildVersion.visibility = View.VISIBLE
            deviceEsn.visibility = View.VISIBLE
            return true
        }
    }

    private fun onAchievementsClick(view: View) = menuActionHandler.openAchievements(menuCl)

    private fun onCloseClick(view: View) = menuActionHandler.closeMenu()

    private fun onProfileSelectorClick(view: View) = menuActionHandler.openProfileSelector()

    private fun bindAboutGame(game: MenuAboutGame) {
        with(binding.aboutDevice) {
            deviceEsn.text = getString(R.string.label_help_esn, game.esn)
            ngpUserVer.text = getString(R.string.label_help_sdk_version, game.sdkVersion)
            gameAppVersion.text = getString(R.string.label_help_game_app_version, game.gameVersion)
            // With no build version the build version field keeps its earlier text rather than
            // being cleared.
            game.gameBuildVersion?.let {
                gameAppBuildVersion.text = getString(R.string.label_help_game_build_version, it)
            }
        }
    }

    private fun bindAchievementCount(achievementCount: AchievementCountBinding, count: AchievementCount) {
        // A total of zero or less hides the card. With 3 of 10 unlocked, the card shows and both
        // the spoken description and the visible text are formatted with 3 and 10 under named
        // keys.
        if (count.totalCount > 0) {
            achievementCount.card.visibility = View.VISIBLE
            achievementCount.card.contentDescription = MessageFormat.format(getString(R.string.achievement_count_label_with_count_a11y), mapOf(MenuActionHandler.decodeString("") to count.unlockedCount, MenuActionHandler.decodeString("") to count.totalCount))

            achievementCount.countText.text = MessageTags.formatter.format(R.string.achievement_count_unlock_over_total, requireContext(), MenuActionHandler.decodeString("") to count.unlockedCount.toString(), MenuActionHandler.decodeString("") to count.totalCount.toString())
        } else {
            achievementCount.card.visibility = View.GONE
        }
    }

    /**
     * Every exit, including a null list or no current profile, hides the loading overlay so the
     * menu never stays dimmed.
     */
    private fun bindProfiles(profiles: List<UserProfile>?) {
        profiles ?: run {
            hideLoadingScreen()
            return
        }

        // Resources localized from the root view's context are used for the spoken descriptions,
        // while the icons and visible strings come from the fragment's own resources.
        val localizedResources = LocaleConfigurations.localize(binding.rootLayout.context).resources
        val currentProfile = viewModel.currentProfile ?: run {
            hideLoadingScreen()
            return
        }

        with(binding.profileView) {
            avatar.showImage(currentProfile.avatarUrl, renderCompletionListener = object : RenderCompletionListener {
                override fun onRenderEnded(reason: RenderCompletionReason) {
                    // The render session is ended only if the fragment is still attached when the
                    // avatar image finishes rendering.
                    activity?.let {
                        RenderSessionHelper.endRenderSession(it, reason)
                    }
                }
            })

            // A non-empty handle is shown with a controller icon; otherwise a hint with an edit
            // icon is shown, and only when the handle configuration says a handle is required. A
            // null configuration hides it.
            if (!currentProfile.fullHandle.isNullOrEmpty()) {
                contentDescription = localizedResources.getString(
                    R.string.accessibility_select_profile_with_handle_formatter,
                    currentProfile.profileName,
                    currentProfile.fullHandle
                )
                profileHandle.text = currentProfile.fullHandle
                profileHandleIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_game_controller, null))
                profileHandleContainer.visibility = View.VISIBLE
            } else {
                contentDescription = localizedResources.getString(
                    R.string.accessibility_select_profile_formatter,
                    currentProfile.profileName
                )
                profileHandle.text = getText(R.string.game_handle_hint)
                profileHandleIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_edit, null))
                profileHandleContainer.visibility = if (currentProfile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
            }

            profileName.text = currentProfile.profileName
            // The profile view's description already contains the name, so the name text is kept
            // out of the accessibility tree to stop screen readers reading it twice.
            profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            pinLock.visibility = if (currentProfile.isProfilePinLocked) View.VISIBLE else View.GONE

            // Reads "create" when there is no handle and "manage" otherwise, following the same
            // null-or-empty test as above.
            binding.manageGameHandle.text = getText(if (currentProfile.fullHandle.isNullOrEmpty()) R.string.menu_create_game_handle_button else R.string.menu_manage_game_handle_button)
        }

        hideLoadingScreen()
    }

    override fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    /**
     * Reverses showLoadingScreen: restores full opacity, re-enables the content and hides the
     * spinner.
     */
    override fun hideLoadingScreen() {
        binding.content.run {
            alpha = 1.0f
            isEnabled = true
        }
        loadingView?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * The first resume after creation skips the fetch because onCreateView has just done it; every
     * resume after any pause fetches again.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            fetchProfilesList()
        }
    }

    override fun refreshProfilesList() {
        viewModel.refreshProfilesList()
    }

    fun refreshProfilesListAsync() {
        viewModel.refreshProfilesListAsync()
    }

    /**
     * Dims the content to 40 percent opacity, disables it and shows the spinner; the action
     * handler calls this through the reference passed in onCreateView.
     */
    override fun showLoadingScreen() {
        binding.content.run {
            alpha = .4f
            isEnabled = false
        }
        loadingView?.visibility = View.VISIBLE
    }

    /**
     * Delegates to the action handler, so calling this creates the handler if it does not exist
     * yet.
     */
    override fun willStartHandleCreationFlow(): Boolean = menuActionHandler.checkForceHandleCreation()

    private fun createAchievementsRepo(): AchievementsRepo {
        // Looks up an agent by name in the platform registry; if the platform or registry is
        // missing, the name is not found, or the agent is not a StartupAgent, the repository
        // receives a null loader.
        val loader = NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.agentsByName?.get(MenuActionHandler.decodeString(""))
            ?.let { it as? StartupAgent }
            ?.userConfigLoader
        return AchievementsRepoImpl(loader)
    }

    /**
     * The companion supplies this class's log tag through LogTagBase.
     */
    companion object : LogTagBase(MenuActionHandler.decodeString("")) {

        const val TAG = ""
        fun newInstance() = MenuFragment()
    }
}
