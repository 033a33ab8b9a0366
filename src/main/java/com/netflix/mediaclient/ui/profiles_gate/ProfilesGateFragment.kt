/*
 * Shows the account's profiles as a grid of tappable profile tiles, with the list supplied by a
 * view model. onCreateView checks the inflated layout for its required children, builds the
 * binding and gets a view model scoped to the hosting activity. It then observes the view model's
 * profile list and requests a fetch while a progress bar is shown. Each list update goes to
 * renderProfiles, which hides the progress bar, replaces the earlier tiles with new ones and
 * registers their ids on the Flow helper that lays them out. Tapping a tile logs a selection
 * command and passes that profile to the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.ProfilesGateBinding
import app.qoe.navigation.RenderSessionHelper
import app.text2.MessageFormatter
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.LanguageStore
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * A fragment that contains a list of profiles in the user's account.
 */
class ProfilesGateFragment : NetflixFragment() {

    /**
     * Shared with the activity; it stays null if the fragment had no activity when its view was
     * created, and then no profiles are observed or fetched.
     */
    private var viewModel: ProfilesGateViewModel? = null

    /**
     * Set only between onCreateView and onDestroyView; the methods that dereference it with !!
     * must run inside that window.
     */
    private var profilesBinding: ProfilesGateBinding? = null

    /**
     * Looked up from the inflated layout; if no loading view is found it stays null, which
     * showProgress tolerates.
     */
    private var progressBar: ProgressBar? = null

    private fun onProfileClicked(profile: UserProfile, view: View) {
        Log.a(NetflixFragment.decodeString(""), "${NetflixFragment.decodeString("")}${profile.profileName}:${profile.isProfilePinLocked}")
        val command = SelectProfileCommand()
        val logger = Logger.INSTANCE
        // The session is started and ended at once, so the command is recorded as a single event
        // before the selection is handed to the view model.
        logger.endSession(logger.startSession(command))
        viewModel?.selectProfile(profile)
    }

    private fun onProfilesChanged(profiles: List<UserProfile>?) {
        renderProfiles(profiles)
    }

    /**
     * A null list only hides the progress bar and leaves any existing tiles in place; an empty
     * list removes the old tiles and registers no ids.
     */
    fun renderProfiles(profiles: List<UserProfile>?) {
        showProgress(false)
        if (profiles != null) {
            val constraintLayout = profilesBinding!!.constraintLayoutRoot
            // Drop the profile views added by a previous render
            for (id in profilesBinding!!.profilesFlow.referencedIds) {
                constraintLayout.removeView(constraintLayout.findViewById<ProfileView>(id))
            }
            // Filled in list order, so the Flow places the tiles in the same order as the
            // profiles.
            val profileIds = IntArray(profiles.size)

            val context = profilesBinding!!.root.context
            // The accessibility action phrase is resolved from a context set to the locale
            // reported by LanguageStore, so that phrase follows this locale rather than the
            // fragment's own configuration.
            val profileLanguageStore = LanguageStore.getInstance(context)
            val profileLocale = profileLanguageStore.getCurrentLocale().locale
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(profileLocale)
            val profileLanguageStoreContext = context.createConfigurationContext(configuration)
            val profileLanguageStoreResource = profileLanguageStoreContext.getResources()

            for ((index, profile) in profiles.withIndex()) {
                val profileView = ProfileView(context)
                // A generated id is needed because the Flow refers to its children by id, and the
                // removal loop finds them by id on the next render.
                profileView.id = View.generateViewId()

                // Ends the activity's render session with the reported reason once the avatar
                // finishes loading; this is skipped if the fragment has no activity by then.
                val listener = object: RenderCompletionListener {
                    override fun onRenderEnded(renderCompletionReason: RenderCompletionReason) {
                        activity?.let {
                            RenderSessionHelper.endRenderSession(it, renderCompletionReason)
                        }
                    }
                }
                profileView.avatar.showImage(profile.avatarUrl, null, null, listener)

                val profileHandle = profile.fullHandle
                // A non-empty handle shows the handle row with a game controller icon; a null or
                // empty handle hides the row with GONE so it takes no space.
                if (!profileHandle.isNullOrEmpty()) {
                    profileView.profileHandle.text = profileHandle
                    profileView.profileHandleIcon.setImageDrawable(profileView.resources.getDrawable(R.drawable.ic_icon_game_controller, null))
                    profileView.profileHandleContainer.visibility = View.VISIBLE
                } else {
                    profileView.profileHandleContainer.visibility = View.GONE
                }

                profileView.profileName.text = profile.profileName
                // The name is kept out of accessibility because the tile's content description set
                // below already contains it.
                profileView.profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // INVISIBLE rather than GONE keeps the lock's layout space, so locked and unlocked
                // tiles are laid out alike.
                profileView.pinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE

                profileIds[index] = profileView.id
                constraintLayout.addView(profileView)
                // Each lambda captures its own iteration's profile, so every tile selects the
                // profile it shows.
                profileView.setOnClickListener { onProfileClicked(profile, it) }

                AccessibilityUtils.modifyAccessibilityPhrases(profileView, null, profileLanguageStoreResource.getString(R.string.accessibility_profile_item_selection_action_phrase))

                // With a handle, the pin lock picks the handle-and-pinlock or handle string.
                // Without one, a configuration that requires a handle picks a create-handle
                // variant; otherwise, or with no configuration, the plain or pinlock string is
                // used. Example: third of five profiles, locked, no handle, handle required gives
                // the create-handle-and-pinlock string with position 3 and count 5.
                profileView.contentDescription = MessageFormatter.format(if (!profileHandle.isNullOrEmpty()) {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_handle_and_pinlock else
                        R.string.accessibility_unselected_profile_item_with_handle
                } else {
                    profile.handleConfiguration?.let {
                        if (it.isHandleRequired) {
                            if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock else
                                R.string.accessibility_unselected_profile_item_with_create_handle
                        } else {
                            if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_pinlock else
                                R.string.accessibility_unselected_profile_item
                        }
                    } ?: if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_pinlock else R.string.accessibility_unselected_profile_item
                },
                    requireContext(),
                    NetflixFragment.decodeString("") to (index + 1).toString(),
                    NetflixFragment.decodeString("") to profiles.size.toString(),
                    NetflixFragment.decodeString("") to profile.profileName,
                    NetflixFragment.decodeString("") to profileHandle)
            }

            // Runs after all tiles are added and replaces the ids from the previous render, so the
            // Flow lays out only the current tiles.
            profilesBinding!!.profilesFlow.setReferencedIds(profileIds)
        }
    }

    /**
     * Each required child is checked in turn, and missingId tracks the one being checked so the
     * exception names whichever was absent.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutRoot = layoutInflater.inflate(R.layout.profiles_gate_layout, viewGroup, false)
        var missingId = R.id.constraintLayoutRoot
        val constraintLayoutRoot = ViewBindings.findChildViewById<ConstraintLayout>(layoutRoot, missingId)
        if (constraintLayoutRoot != null) {
            missingId = R.id.profilesFlow
            val profilesFlow = ViewBindings.findChildViewById<Flow>(layoutRoot, missingId)
            if (profilesFlow != null) {
                // The root must be the NestedScrollView; any other root type throws
                // ClassCastException here.
                val scrollView = layoutRoot as NestedScrollView
                missingId = R.id.textView2
                // textView2 is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<NetflixTextView>(layoutRoot, missingId) != null) {
                    profilesBinding = ProfilesGateBinding(scrollView, constraintLayoutRoot, profilesFlow)
                    progressBar = scrollView.findViewById(R.id.loading_view)

                    activity?.let {
                        viewModel = ViewModelProvider(it, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
                    }

                    // The observer is tied to the view's lifecycle rather than the fragment's, so
                    // it is dropped together with the view this binding refers to.
                    viewModel?.profiles?.observe(viewLifecycleOwner) { onProfilesChanged(it) }
                    viewModel?.fetchProfilesList()
                    // The tiles stay hidden until the first list arrives and renderProfiles calls
                    // showProgress(false).
                    showProgress(true)
                    return profilesBinding!!.root
                }
            }
        }
        // Reached only when a required child is missing; the message ends with that view's
        // resource name.
        throw NullPointerException(NetflixFragment.decodeString("") + layoutRoot.resources.getResourceName(missingId))
    }

    /**
     * The container and the progress bar are toggled in opposite directions so only one is
     * visible; the binding must be set.
     */
    fun showProgress(showProgress: Boolean) {
        val profileScreenContainer = profilesBinding!!.constraintLayoutRoot
        profileScreenContainer.visibility = if (showProgress) View.GONE else View.VISIBLE
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, while the view model lives on with the activity.
        profilesBinding = null
    }

    companion object {
        const val TAG = ""

        fun newInstance(): ProfilesGateFragment = ProfilesGateFragment()
    }
}
