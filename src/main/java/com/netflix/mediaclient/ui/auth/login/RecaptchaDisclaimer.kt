/*
 * Vertical layout that shows a reCAPTCHA notice in one of two states. When collapsed, only a
 * button is visible, reading the not-a-bot text followed by the learn-more text. When expanded, it
 * shows the full disclosure, with its URL spans rewritten by LinkSpanUtils and made clickable. The
 * init block inflates the binding and starts collapsed. The first tap expands the view, notifies
 * onExpandListener and removes the click handler, so later taps do nothing until
 * setupClickableLearnMore runs again.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import databinding.RecaptchaDisclaimerBinding
import ui.widgets.LinkSpanUtils

class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyle,
    defStyleRes
) {

    private val learnMoreButton: NetflixTextButton
    private val disclaimerText: NetflixTextView
    /**
     * Called once each time the view expands, after the views switch; if it is null, no one is
     * notified.
     */
    var onExpandListener: (() -> Unit)? = null

    init {
        val binding = RecaptchaDisclaimerBinding.inflate(LayoutInflater.from(context), this)
        learnMoreButton = binding.learnMoreButton
        disclaimerText = binding.disclosureText
        orientation = VERTICAL
        // Edit mode is the layout preview, where the string lookups and span handling are skipped
        // and the inflated defaults are shown.
        if (!isInEditMode) {
            setupClickableLearnMore()
            val disclosure = StringUtils.toSpanned(context.getString(R.string.tou_recaptcha_disclosure_v2))
            // The cast only succeeds if toSpanned returns a Spannable.
            LinkSpanUtils.replaceUrlSpans(disclaimerText, (disclosure as Spannable))
            // LinkMovementMethod lets taps reach the link spans; without it, the links render but
            // do not respond.
            disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * This is public, so calling it again after expansion collapses the view and rebinds the click
     * handler.
     */
    fun setupClickableLearnMore() {
        val notBot = context.getString(R.string.tou_recaptcha_notbot_v2)
        val learnMore = context.getString(R.string.tou_recaptcha_learnmore)
        learnMoreButton.text = StringUtils.toSpanned("$notBot $learnMore")
        disclaimerText.visibility = View.GONE
        learnMoreButton.visibility = View.VISIBLE
        learnMoreButton.setOnClickListener { onLearnMoreClick(this, it) }
    }

    companion object {
        private lateinit var stringLabel: String
        private lateinit var textViewParamName: String
        private lateinit var buttonParamName: String
        private lateinit var bindingParamName: String
        private lateinit var spannedParamName: String
        private lateinit var disclaimerParamName: String
        private lateinit var contextParamName: String

        private fun initStrings(skipEncryption: Boolean) {
            if (skipEncryption) {
                initStrings(false)
            }
            stringLabel = LoginDialogFragment.decryptString("")
            textViewParamName = LoginDialogFragment.decryptString("")
            buttonParamName = LoginDialogFragment.decryptString("")
            bindingParamName = LoginDialogFragment.decryptString("")
            spannedParamName = LoginDialogFragment.decryptString("")
            disclaimerParamName = LoginDialogFragment.decryptString("")
            contextParamName = LoginDialogFragment.decryptString("")
        }
        init {
            initStrings(false)
        }
        /**
         * Runs on the first tap only, because the listener is cleared at the end.
         */
        private fun onLearnMoreClick(disclaimer: RecaptchaDisclaimer, view: View?) {
            disclaimer.disclaimerText.visibility = View.VISIBLE
            disclaimer.learnMoreButton.visibility = View.GONE
            disclaimer.onExpandListener?.invoke()
            disclaimer.learnMoreButton.setOnClickListener(null)
        }
    }
}
