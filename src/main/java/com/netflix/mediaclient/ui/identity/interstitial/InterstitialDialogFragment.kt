package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment

// Dialog that explains the handle on the player's profile card (InterstitialProfileCardFragment).
class InterstitialDialogFragment : NetflixDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context).apply { id = View.generateViewId() }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    frame.id,
                    InterstitialProfileCardFragment.newInstance(
                        arguments?.getString(ARG_AVATAR_URL), arguments?.getString(ARG_PROFILE_NAME)
                    ),
                    InterstitialProfileCardFragment.TAG
                )
                .commit()
        }
        return frame
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    companion object {
        private const val ARG_AVATAR_URL = "avatarUrl"
        private const val ARG_PROFILE_NAME = "profileName"

        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_AVATAR_URL, avatarUrl)
                    putString(ARG_PROFILE_NAME, profileName)
                }
            }
    }
}
