/*
 * Turns UI events from the discovery menu screens into calls on the owning fragment's two view
 * models, and logs a one-time impression for the play or resume button. The handler keeps no state
 * of its own. The fragment supplies settingsViewModel and discoveryViewModel, which must already
 * be assigned when an event arrives. The isResume flag, fixed at construction, picks between the
 * resume and play variants. The impression guard lives on the fragment's discoveryCl, so every
 * handler instance built by the same fragment shares it.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented

internal class DiscoveryMenuEventHandler(
    private val fragment: DiscoveryMenuFragment,
    private val isResume: Boolean
) : DiscoveryMenuFragmentEventHandler {
    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
        when (event) {
            is DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle ->
                fragment.settingsViewModel.openGameHandle()

            is DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector ->
                fragment.settingsViewModel.openProfileSelector()

            is DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting ->
                fragment.settingsViewModel.openAccountSetting()

            is DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines ->
                fragment.settingsViewModel.openCommunityGuidelines()

            is DiscoveryMenuFragmentEventHandler.Event.OpenHelp ->
                fragment.settingsViewModel.openHelp()

            is DiscoveryMenuFragmentEventHandler.Event.OpenSignOut ->
                fragment.settingsViewModel.openSignOut()

            is DiscoveryMenuFragmentEventHandler.Event.OpenAchievements ->
                fragment.settingsViewModel.onAchievements()

            is DiscoveryMenuFragmentEventHandler.Event.EntityClicked ->
                fragment.discoveryViewModel.onEntityClicked(
                    event.game,
                    event.context
                )

            is DiscoveryMenuFragmentEventHandler.Event.EntityImpression ->
                fragment.discoveryViewModel.onEntityImpression(event.game)

            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection ->
                fragment.discoveryViewModel.fetchMoreGamesForSection(event.data)

            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection ->
                fragment.discoveryViewModel.fetchMoreSection(event.data)

            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> {
                // isResume chooses the resume or play pair, and expanded chooses the full or
                // minimized view. For example, isResume true with expanded false yields
                // resumeGameButtonMinimized with ResumeGameCommand, while isResume false with
                // expanded true yields playGameButton with PlayGameCommand.
                val (view, value) = if (isResume) {
                    (if (event.expanded) AppView.resumeGameButton else AppView.resumeGameButtonMinimized) to CommandValue.ResumeGameCommand
                } else {
                    (if (event.expanded) AppView.playGameButton else AppView.playGameButtonMinimized) to CommandValue.PlayGameCommand
                }
                fragment.settingsViewModel.onContinueToPlay(
                    appView = view,
                    commandValue = value
                )
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> {
                // The expanded state is not consulted here, so the impression is always reported
                // with the full-size button view.
                val view = if (isResume) {
                    AppView.resumeGameButton
                } else {
                    AppView.playGameButton
                }
                val discoveryCl = fragment.discoveryCl
                // The button impression is logged only once
                if (!discoveryCl.impressionLogged.get()) {
                    discoveryCl.impressionLogged.set(true)
                    Logger.INSTANCE.logEvent(Presented(view, false, null))
                }
            }
        }
    }
}
