package com.netflix.mediaclient.ui.profiles_gate.pin

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.R

// Asks for the PIN of a locked profile and hands it to ProfilePinViewModel; the gate activity reacts to the result.
class ProfilePinDialogFragment : NetflixDialogFragment() {

    private var pinInput: EditText? = null
    private var progress: ProgressBar? = null
    private var errorText: TextView? = null
    private lateinit var viewModel: ProfilePinViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity, ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
        val profileGuid = requireArguments().getString(ARG_PROFILE_GUID) ?: ""
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        layout.addView(TextView(activity).apply { setText(R.string.profile_pin_title) })
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val pin = s?.toString() ?: return
                    if (pin.length == PIN_LENGTH) {
                        errorText?.visibility = View.GONE
                        viewModel.navigateTo.value = ProfilePinViewModel.Event.Loading
                        viewModel.selectProfile(profileGuid, pin)
                    }
                }
            })
        }
        pinInput = input
        layout.addView(input)
        errorText = TextView(activity).apply {
            setText(R.string.profile_pin_error)
            visibility = View.GONE
        }
        layout.addView(errorText)
        progress = ProgressBar(activity).apply { visibility = View.GONE }
        layout.addView(progress)
        return layout
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        viewModel.cancelPinSelection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pinInput = null
        progress = null
        errorText = null
    }

    fun showProgress(show: Boolean) {
        progress?.visibility = if (show) View.VISIBLE else View.GONE
        pinInput?.isEnabled = !show
    }

    fun handlePinError(status: Status) {
        showProgress(false)
        errorText?.visibility = View.VISIBLE
        pinInput?.text?.clear()
    }

    companion object {
        private const val ARG_PROFILE_GUID = "profileGuid"
        private const val PIN_LENGTH = 4

        fun newInstance(profileGuid: String): ProfilePinDialogFragment =
            ProfilePinDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_PROFILE_GUID, profileGuid) }
            }
    }
}
