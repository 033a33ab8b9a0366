/*
 * Shows the welcome dialog. onCreateView inflates the layout, checks that six child views exist,
 * builds the binding from the root and two buttons, clears the window background and fetches the
 * activity-scoped SdkAuthViewModel. onViewCreated then wires the two buttons to companion handlers
 * that forward to that view model, and onDestroyView drops the binding. The companion also holds
 * decrypt, which XORs a string against a character table that is built once and shared by every
 * call.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.WelcomeGamesLayoutBinding

class WelcomeDialogFragment : NetflixDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * so it relies on onCreateView having returned normally.
     */
    var binding: WelcomeGamesLayoutBinding? = null
    /**
     * Stays null if the fragment has no activity when the view is created; the click handlers then
     * skip the view-model call.
     */
    var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.welcome_games_layout, viewGroup, false)
        // Each lookup must succeed before the next one runs. The first missing id throws a
        // NullPointerException naming that resource, so a layout that drops or renames any of
        // these six ids fails here rather than later.
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
        if (content != null) {
            val header = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.header)
            if (header != null) {
                val logo = ViewBindings.findChildViewById<NetflixImageView>(view, R.id.logo)
                if (logo != null) {
                    val nextButton = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.next_button)
                    if (nextButton != null) {
                        val privacy = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.privacy)
                        if (privacy != null) {
                            val subHeader = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.sub_header)
                            if (subHeader != null) {
                                // Only the root, the next button and the privacy button go into
                                // the binding; content, header, logo and sub-header are checked
                                // for presence but not kept.
                                this.binding = WelcomeGamesLayoutBinding(view as NestedScrollView, nextButton, privacy)
                                val dialog = getDialog()
                                val window = if (dialog != null) {
                                    dialog.getWindow()
                                } else {
                                    null
                                }
                                if (window != null) {
                                    // ColorDrawable(0) has zero alpha, so the dialog window draws
                                    // no background of its own behind the layout.
                                    window.setBackgroundDrawable(ColorDrawable(0))
                                }
                                val activity = getActivity()
                                if (activity != null) {
                                    // The activity is the owner, so any other caller that asks the
                                    // same activity for SdkAuthViewModel gets this same instance.
                                    this.viewModel = ViewModelProvider(
                                        activity,
                                        SdkAuthViewModelFactory(activity)
                                    ).get(SdkAuthViewModel::class.java)
                                }
                                return binding!!.root
                            }
                            throw NullPointerException(decrypt("") + view.getResources().getResourceName(
                                R.id.sub_header
                            )
                            )
                        }
                        throw NullPointerException(decrypt("") + view.getResources().getResourceName(
                            R.id.privacy
                        )
                        )
                    }
                    throw NullPointerException(decrypt("") + view.getResources().getResourceName(
                        R.id.next_button
                    )
                    )
                }
                throw NullPointerException(decrypt("") + view.getResources().getResourceName(R.id.logo))
            }
            throw NullPointerException(decrypt("") + view.getResources().getResourceName(R.id.header))
        }
        throw NullPointerException(decrypt("") + view.getResources().getResourceName(R.id.content))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The listeners call companion functions that receive this fragment, so each click reads
        // the fragment's viewModel as it is at click time.
        binding!!.nextButton.setOnClickListener { view -> onNextClicked(this, view) }
        binding!!.privacy.setOnClickListener { view -> onPrivacyClicked(this, view) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the reference to the destroyed view hierarchy; binding must not be used again
        // until the next onCreateView.
        this.binding = null
    }

    companion object {
        /**
         * Null until the first decrypt call, then filled with 32767 characters and reused by every
         * later call.
         */
        var decryptionKeys: CharArray? = null
        /**
         * Computed when the companion loads, and that call also builds the key table.
         */
        val TAG: String = decrypt("")

        // XORs each character with a key table that is built on first use.
        fun decrypt(str: String): String {
            if (decryptionKeys == null) {
                decryptionKeys = CharArray(32767)
                var key = 3
                var i = 0
                // Each entry depends on the previous key and on its index, so the table has to be
                // filled in order from index 0.
                while (i < 32767) {
                    val characters = decryptionKeys!!
                    key = (key + (key xor i) + 93) % 63
                    characters[i] = key.toChar()
                    i++
                }
            }
            val strCharacters = str.toCharArray()
            val chars = CharArray(strCharacters.size)
            var i = 0
            while (i < strCharacters.size) {
                val characters2 = decryptionKeys!!
                // Character i of the input is XORed with table entry i, so the output has the
                // input's length and the input can be at most 32767 characters long. Because XOR
                // undoes itself, passing the output back through decrypt returns the input.
                chars[i] = (strCharacters[i].code xor characters2[i].code).toChar()
                i++
            }
            return String(chars)
        }

        /**
         * Calls handleWelcomeCta when a view model exists, then dismisses the dialog in either
         * case.
         */
        fun onNextClicked(welcomeDialogFragment: WelcomeDialogFragment, view: View) {
            val sdkAuthViewModel = welcomeDialogFragment.viewModel
            if (sdkAuthViewModel != null) {
                sdkAuthViewModel.handleWelcomeCta()
            }
            welcomeDialogFragment.dismiss()
        }

        /**
         * Unlike the next button, this leaves the dialog open, and does nothing when viewModel is
         * null.
         */
        fun onPrivacyClicked(welcomeDialogFragment: WelcomeDialogFragment, view: View) {
            val sdkAuthViewModel = welcomeDialogFragment.viewModel
            if (sdkAuthViewModel != null) {
                sdkAuthViewModel.handlePrivacy()
            }
        }
    }
}
