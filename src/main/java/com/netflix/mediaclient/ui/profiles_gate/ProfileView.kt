package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import databinding.ProfileItemBinding

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Reports the view to accessibility services as a Button, so assistive tools treat the whole
     * profile tile as one pressable control rather than a plain layout.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    var avatar: NetflixImageView
    var profileName: NetflixTextView
    var profileHandle: NetflixTextView
    var profileHandleContainer: LinearLayout
    var profileHandleIcon: NetflixImageView
    var pinLock: NetflixImageView

    init {
        // The binding is inflated without a parent, so its root is attached only by the addView
        // call at the end of this block; without that call the child views exist but nothing is
        // shown.
        val binding = ProfileItemBinding.inflate(LayoutInflater.from(context))

        // Each field is assigned here once from the binding, so callers can reach the child views
        // directly without keeping the binding.
        avatar = binding.avatar
        profileName = binding.profileName
        profileHandle = binding.profileHandle
        profileHandleContainer = binding.profileHandleContainer
        profileHandleIcon = binding.profileHandleIcon
        pinLock = binding.pinLock

        addView(binding.root)
    }

    companion object {
        lateinit var paramNullMessage: String
        lateinit var bindingNullMessage: String
        lateinit var setterParamMessage: String
        lateinit var buttonClassNameMessage: String

        /**
         * Runs on first use of the companion, so the four lateinit messages are set before any
         * read.
         */
        init {
            initStrings(false)
        }

        // Decodes the message strings; when reinit is set the decoding runs once more first.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                // Passing false stops the recursion after one extra level.
                initStrings(false)
            }

            // Every call overwrites all four fields.
            paramNullMessage = NetflixFragment.decodeString("")
            bindingNullMessage = NetflixFragment.decodeString("")
            setterParamMessage = NetflixFragment.decodeString("")
            buttonClassNameMessage = NetflixFragment.decodeString("")
        }
    }
}
