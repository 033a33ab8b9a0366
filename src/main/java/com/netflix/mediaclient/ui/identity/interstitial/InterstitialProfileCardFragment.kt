/*
 * Shows a single profile card, with an avatar image and a profile name, inside a scrollable
 * layout. newInstance stores the avatar URL and name in the fragment arguments under two companion
 * keys. onCreateView inflates the layout, finds the required child views by hand to build the
 * binding objects, then reads those arguments back to fill the card. The binding exists only from
 * onCreateView until onDestroyView, and onResume uses it in that window to send an accessibility
 * focus event to the title. The companion initializer assigns both keys before any instance can be
 * built.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.InterstitialProfileCardBinding
import databinding.ProfileCardBinding

internal class InterstitialProfileCardFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onResume depend on
     * that window.
     */
    private var binding: InterstitialProfileCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.interstitial_profile_card, container, false)
        // A required view that is missing throws a NullPointerException that names its resource,
        // so a broken layout fails at inflation instead of at first use.
        val profileView = ViewBindings.findChildViewById<View>(view, R.id.profile)
            ?: throw NullPointerException(MISSING_VIEW_ERROR + view.resources.getResourceName(R.id.profile))
        val avatarView = ViewBindings.findChildViewById<NetflixImageView>(profileView, R.id.avatar)
            ?: throw NullPointerException(MISSING_VIEW_ERROR + profileView.resources.getResourceName(R.id.avatar))
        val profileNameView = ViewBindings.findChildViewById<NetflixTextView>(profileView, R.id.profile_name)
            ?: throw NullPointerException(MISSING_VIEW_ERROR + profileView.resources.getResourceName(R.id.profile_name))
        // The cast assumes the profile view is a ConstraintLayout; any other type throws
        // ClassCastException here.
        val profileBinding = ProfileCardBinding(profileView as ConstraintLayout, avatarView, profileNameView)
        // Optional views: looked up but not kept
        ViewBindings.findChildViewById<NetflixTextView>(view, R.id.profile_card_subtitle)
        val titleView = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.profile_card_title)
            ?: throw NullPointerException(MISSING_VIEW_ERROR + view.resources.getResourceName(R.id.profile_card_title))
        ViewBindings.findChildViewById<Guideline>(view, R.id.separator)
        binding = InterstitialProfileCardBinding(view as NestedScrollView, profileBinding, titleView)
        // Both values are null when the fragment was not created through newInstance.
        val avatarUrl = arguments?.getString(avatarUrlKey)
        val profileName = arguments?.getString(profileNameKey)

        // showImage is called only while the fragment has an activity, because the fallback
        // drawable needs a context; with no activity the avatar is not touched.
        activity?.let {
            binding!!.profile.avatar.showImage(
                avatarUrl,
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.super_gal
                )
            )
        }
        // A null name shows as an empty string, not the text "null".
        binding!!.profile.profileName.text = profileName.orEmpty()

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this fragment sends the title focus event again.
        binding!!.profileCardTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view tree be collected while the fragment instance
        // itself remains.
        binding = null
    }

    companion object {
        const val TAG = ""

        private const val MISSING_VIEW_ERROR = ""

        /**
         * Set by initKeys from the companion init block, so it is assigned before newInstance or
         * onCreateView read it.
         */
        private lateinit var profileNameKey: String
        private lateinit var avatarUrlKey: String

        init {
            initKeys(false)
        }

        fun initKeys(shouldInitKeys: Boolean) {
            // With true, the false path runs first and then the keys are assigned again, so both
            // keys are set either way.
            if (shouldInitKeys) initKeys(false)
            profileNameKey = ""
            avatarUrlKey = ""
        }

        /**
         * Either argument may be null: onCreateView turns a null name into an empty string and
         * passes a null URL on to showImage.
         */
        fun newInstance(avatarUrl: String?, profileName: String?) =
            InterstitialProfileCardFragment().apply {
                arguments = Bundle().apply {
                    putString(avatarUrlKey, avatarUrl)
                    putString(profileNameKey, profileName)
                }
            }
    }
}
