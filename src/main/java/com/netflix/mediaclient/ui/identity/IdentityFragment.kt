/*
 * Runs the screen where a player creates or edits a public handle, using an activity-scoped
 * IdentityViewModel for profile data, suggestions, availability checks and saving. Each edit of
 * the input field goes through onHandleTextChanged, which applies local length and pattern rules
 * and, for a new valid handle, starts an availability check whose spinner appears only after one
 * second without an answer. Results come back as view-model events that onUiEvent turns into
 * helper text, input backgrounds, button state or dialogs. The creation button sends the handle to
 * setHandle, and the save result either finishes the activity or opens an error dialog.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import app.session.StatusCodes
import app.autohandle.HandleStatus
import app.qoe.navigation.RenderSessionHelper
import netflix.tracking.codec.EventLoggerImpl
import netflix.tracking.codec.XorStringCodec

import java.lang.ref.WeakReference

import kotlin.NoWhenBranchMatchedException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * View binding is built by hand in onCreateView, so every member that touches binding may run only
 * after onCreateView has returned.
 */
class IdentityFragment : NetflixFragment() {
    private lateinit var overlayManager: ComposeViewOverlayManager
    private lateinit var viewModel: IdentityViewModel
    /**
     * Delayed job that shows loadingView during an availability check; it is cancelled on the next
     * edit and when an availability result arrives.
     */
    private var handleCheckJob: Job? = null
    /**
     * Latest profile from the view model; onHandleTextChanged compares its full handle with the
     * typed text to skip re-checking the handle already owned.
     */
    private var profile: UserProfile? = null
    /**
     * True when the profile had no handle at prefill time; it picks the create or edit view in the
     * learn-more event and is passed to setHandle and suggestHandle.
     */
    private var isCreatingHandle = false
    private val clSession = EventLoggerImpl()
    private val errorLogger = XorStringCodec(clSession)
    private lateinit var binding: IdentityFragmentBinding
    /**
     * Checked by onNetworkChange; onHandleTextChanged resets it to false after every edit.
     */
    private var isFetchingSuggestion = false
    /**
     * True only for a fresh fragment, so text restored after recreation is not overwritten by the
     * profile's handle.
     */
    private var shouldPrefillHandle = true

    companion object {
        const val TAG = ""

        fun newInstance(): IdentityFragment = IdentityFragment()
    }

    /**
     * Wait before the loading view appears, so quick availability answers don't make the spinner
     * flash.
     */
    private val debounceDuration = 1.toDuration(DurationUnit.SECONDS)

    /**
     * On focus changes, re-applies the padding for the current empty or filled state, so the input
     * layout is laid out the same way as when the text changes.
     */
    private fun setupFocusListener() {
        binding.handleInputField.setOnFocusChangeListener { _, hasFocus ->
            val isEditTextEmpty = binding.handleInputField.text?.isEmpty() == true
            updateInputPadding(isEditTextEmpty, hasFocus)
        }
    }

    /**
     * Validates the typed handle locally before any network call. The order matters: empty text
     * resets the UI, lengths below minLength or above maxLength and regex failures show a local
     * error without a request, and only valid text reaches checkHandleAvailability.
     */
    private fun onHandleTextChanged(handleText: String) {
        binding.handleTextCounter.text = getString(R.string.handle_character_counter, handleText.length.toString())
        // Any pending suggestion or availability request is dropped first, so a late answer for
        // older text can't overwrite the state for the current text.
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()

        with(handleText) {
            when {
                isEmpty() -> {
                    viewModel.cancelHandleAvailabilityCheck()
                    resetHandleState()
                }
                // Half-open range: if minLength were 3, lengths 1 and 2 land here, and 3 falls
                // through to the later branches.
                length in 1..<viewModel.minLength -> {
                    // Each local error is wrapped in a CL validation session, with a result built
                    // like a server reply that carries error code -200 as its alert fields.
                    viewModel.startValidateInputCLSession()
                    val errorResult = CheckHandleAvailabilityRequest.Result(
                        HandleStatus.INVALID_HANDLE,
                        viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                    )
                    showHandleCheckError(errorResult, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
                    viewModel.endValidateInputCLSession(errorResult)
                }
                // Equals length > maxLength: if maxLength were 20, 20 characters pass and 21 show
                // the too-long error.
                length >= viewModel.maxLength + 1 -> {
                    val maxCountExceeded = CheckHandleAvailabilityRequest.Result(
                        HandleStatus.INVALID_HANDLE,
                        viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                    )
                    viewModel.startValidateInputCLSession()
                    showHandleCheckError(maxCountExceeded, IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED)
                    viewModel.endValidateInputCLSession(maxCountExceeded)
                }
                else -> {
                    if (viewModel.regex.matches(this)) {
                        // Typing the handle the profile already has (case-insensitive, e.g.
                        // "Player" against "player") is reported as available with no request.
                        if (profile?.fullHandle?.equals(this, ignoreCase = true) == true) {
                            showHandleAvailable()
                        } else {
                            // The previous delay job is replaced, so at most one pending spinner
                            // timer exists per edit.
                            handleCheckJob?.cancel()
                            resetHandleState()
                            // Shows the loading view once the check takes longer than the debounce time
                            handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                                delay(debounceDuration)
                                binding.loadingView?.visibility = View.VISIBLE
                            }
                            // The outcome comes back through uiEvents as HandleAvailabilityResult
                            // and is handled in onUiEvent.
                            viewModel.checkHandleAvailability(this)
                        }
                    } else {
                        val errorResult = CheckHandleAvailabilityRequest.Result(
                            HandleStatus.INVALID_HANDLE,
                            viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                        )
                        viewModel.startValidateInputCLSession()
                        showHandleCheckError(errorResult, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                        viewModel.endValidateInputCLSession(errorResult)
                    }
                }
            }
        }

        // Cleared after every edit, so onNetworkChange re-runs validation only when the flag has
        // been set again since.
        isFetchingSuggestion = false
    }

    /**
     * Shows an availability or validation error and always hides loadingView. A localized server
     * message wins over the local string picked from the error kind; HIDE_ERROR gives an empty
     * message, keeps the neutral styling and leaves the creation button enabled.
     */
    private fun showHandleCheckError(errorResult: CheckHandleAvailabilityRequest.Result, error: IdentityViewModel.HandleCheckError) {
        val errorMessage = errorResult.alert?.footer?.localizedStrings?.secondary
            ?: when (error) {
                IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
                // Length limits are passed in as format arguments, so the messages follow the view
                // model's current bounds.
                IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
                IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
                IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
                else -> getString(R.string.handle_error_not_available)
            }

        showHandleMessage(errorMessage, true)

        // Only real errors get the error border and color and disable the button; HIDE_ERROR
        // enables it.
        if (error != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_error, null))
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }

        binding.loadingView?.visibility = View.GONE
    }

    /**
     * Marks the handle as usable: available message, success border and color, spinner hidden, and
     * the creation button enabled.
     */
    private fun showHandleAvailable() {
        showHandleMessage(getString(R.string.handle_available_text))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_available, null))
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * Neutral state used for empty text and while a check is pending; the creation button stays
     * disabled until a check succeeds.
     */
    private fun resetHandleState() {
        showHandleMessage("")
        binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    /**
     * Logs a learn-more selection for the create or edit view and opens the interstitial dialog
     * with the profile's avatar and name; nothing opens if the fragment is detached.
     */
    private fun setLearnMoreListener(avatar: String?, profileName: String?) {
        binding.learnMoreButton.setOnClickListener {
            val command = com.netflix.cl.model.event.discrete.Selected(
                AppView.learnMoreButton,
                if (isCreatingHandle) {
                    AppView.createPublicHandle
                } else {
                    AppView.editPublicHandle
                },
                CommandValue.LearnMoreCommand,
                null
            )
            com.netflix.cl.Logger.INSTANCE.logEvent(command)
            // activity is null once the fragment is detached, so the dialog is skipped then.
            activity?.let {
                InterstitialDialogFragment.newInstance(avatar, profileName)
                    .show(it.supportFragmentManager, NetflixFragment.decodeString(""))
            }
        }
    }

    /**
     * The text goes to the helper text view and to exactly one of the layout's helperText or
     * error; the other is cleared so both can't show at once.
     */
    private fun showHandleMessage(subtitleText: String, isError: Boolean = false) {
        binding.handleHelperText.text = subtitleText
        if (isError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = subtitleText
        } else {
            binding.handleTextInputLayout.helperText = subtitleText
            binding.handleTextInputLayout.error = null
        }
    }

    /**
     * Handles a save result. The button is first restored from the loading state set in the click
     * listener (disabled, spinner shown, text squashed with textScaleX 0), so a null result only
     * does that restore.
     */
    private fun onSetHandleResult(result: SetHandleRequest.Result?) {
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1f
        result?.apply {
            // Branches follow the ordinal of the returned handle status
            when (status.ordinal) {
                // Sets RESULT_OK with an empty intent and finishes the hosting activity.
                0 -> {
                    val resultIntent = Intent()
                    activity?.run {
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
                // Shows the generic unknown-failure dialog and logs a network ErrorOccurred with
                // the UNKNOWN_FAILURE status name and value.
                6, 7 -> {
                    val title = getString(R.string.error_login_failure_unknown_title)
                    val message = getString(R.string.error_login_failure_unknown_message)
                    showErrorDialog(title, message)
                    Logger.INSTANCE.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.network,
                            ErrorDetails(
                                StatusCodes.UNKNOWN_FAILURE.statusCode().name,
                                StatusCodes.UNKNOWN_FAILURE.statusCode().value.toString(),
                                true,
                                null,
                                arrayOf(NetflixFragment.decodeString(""))
                            ),
                            NetflixPlatformProvider.getGamePlaySessionId()
                        )
                    )
                }
                // Shows the no-network dialog and logs NO_NETWORK; the click listener also comes
                // here when it finds no connection, through a NETWORK_ERROR result.
                2 -> {
                    showErrorDialog(getString(R.string.error_no_network_title), getString(R.string.error_no_network_message))
                    Logger.INSTANCE.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.network,
                            ErrorDetails(
                                StatusCodes.NO_NETWORK.statusCode().name,
                                StatusCodes.NO_NETWORK.statusCode().value.toString(),
                                true,
                                null,
                                arrayOf(NetflixFragment.decodeString(""))
                            ),
                            NetflixPlatformProvider.getGamePlaySessionId()
                        )
                    )
                }
                else -> {
                    // Any other status shows the server alert; its text is used as both name and
                    // value of the logged error, or "-1" when there is no alert text.
                    showAlertDialog(alert)
                    val errorCode = alert?.text ?: (-1).toString()
                    Logger.INSTANCE.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.network,
                            ErrorDetails(
                                errorCode,
                                errorCode,
                                true,
                                null,
                                arrayOf(NetflixFragment.decodeString(""))
                            ),
                            NetflixPlatformProvider.getGamePlaySessionId()
                        )
                    )
                }
            }
        }
    }

    /**
     * A missing title falls back to the generic handle error title; the dialog action goes to
     * onErrorDialogAction.
     */
    private fun showErrorDialog(title: String?, msg: String) {
        val finalTitle = title ?: getString(R.string.handle_error_dialog_title)
        (activity as NetflixActivity).displayServiceAgentDialog(finalTitle, msg, ::onErrorDialogAction, true)
    }

    /**
     * Builds the dialog from the server alert fields, with a local fallback for the title, message
     * and close button. Nothing is shown unless the host is a NetflixActivity.
     */
    private fun showAlertDialog(alertFields: AlertFields?) {
        val isNetflixActivity = activity is NetflixActivity
        if (isNetflixActivity) {
            val errorTitle = alertFields?.title?.localizedStrings?.secondary
                ?: getString(R.string.handle_error_dialog_title)
            var errorMessage = alertFields?.footer?.localizedStrings?.secondary
                ?: getString(R.string.handle_error_dialog_message_generic)
            // Only alert codes -200, -201 and -202 map to a status code; e.g. text "-201" appends
            // a line separator and the error_code string with HANDLE_ERROR_CODE_201 to the
            // message, while other codes add nothing.
            val statusCode = when (alertFields?.text?.toInt()) {
                -200 -> StatusCode.HANDLE_ERROR_CODE_200
                -201 -> StatusCode.HANDLE_ERROR_CODE_201
                -202 -> StatusCode.HANDLE_ERROR_CODE_202
                else -> null
            }
            statusCode?.let {
                val errorDetails = getString(R.string.error_code, it.toString())
                errorMessage += StringUtils.lineSeparator + errorDetails
            }
            // The close button label comes from the alert's message body when present, otherwise
            // OK.
            val closeBtnText = alertFields?.message?.body?.localizedStrings?.secondary ?: getString(R.string.label_ok)
            (activity as NetflixActivity).displayServiceAgentDialog(errorTitle, errorMessage, closeBtnText, ::onErrorDialogDismissed, true)
        }
    }

    /**
     * Shows a tooltip above the suggest button through the Compose overlay manager; dismissal
     * reports back through onTooltipDismissed.
     */
    private fun showSuggestTooltip(anchorView: View) {
        overlayManager.showTooltip(
            anchorView = anchorView,
            style = HawkinsTooltip.Style(
                variant = Theme.Default,
                edgeMargin = 4.dp,
                offsetX = 0.dp,
                offsetY = 0.dp,
                position = HawkinsTooltip.Position.Top,
                arrowOffset = 0.dp,
                elevation = 0.dp
            ),
            onDismissed = ::onTooltipDismissed,
            content = {},
        )
    }

    /**
     * Padding in dp, converted to pixels with the system display metrics and truncated by toInt:
     * with density 2.0, the empty and unfocused set (16, 2, 16, 8) becomes 32, 4, 32, 16. Empty
     * and unfocused moves the space from top to bottom; every other case uses (16, 8, 16, 2).
     */
    private fun updateInputPadding(isEditTextEmpty: Boolean, hasFocus: Boolean) {
        val (paddingStart, paddingTop, paddingEnd, paddingBottom) = when {
            isEditTextEmpty && !hasFocus -> listOf(16, 2, 16, 8)
            else -> listOf(16, 8, 16, 2)
        }.map { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it.toFloat(), Resources.getSystem().displayMetrics).toInt() }

        binding.handleTextInputLayout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * ENABLED and DISABLED both keep the button visible and differ only in clickability; null or
     * any other state hides it.
     */
    private fun updateSuggestButton(btn: AppCompatImageButton, state: IdentityViewModel.SuggestHandleState?) {
        when (state) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                btn.isEnabled = true
                btn.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.DISABLED -> {
                btn.isEnabled = false
                btn.visibility = View.VISIBLE
            }
            else -> {
                btn.isEnabled = false
                btn.visibility = View.GONE
            }
        }
    }

    /**
     * Re-runs validation of the current text after a network change, but only while
     * isFetchingSuggestion is set.
     */
    fun onNetworkChange() {
        if (isFetchingSuggestion) {
            onHandleTextChanged(binding.handleInputField.text.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment returns the root itself.
        val view = inflater.inflate(R.layout.identity_fragment, container, false)

        // Error for a required view that the inflated layout lacks
        fun missingView(id: Int) = NullPointerException(
            NetflixFragment.decodeString("") + view.resources.getResourceName(id)
        )

        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // naming the resource, so the binding never holds null for those views.
        val handleCreationButton = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.handle_creation_button)
            ?: throw missingView(R.id.handle_creation_button)
        // The container lookup is neither stored nor required.
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.handle_creation_button_container)
        val handleDesc = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.handle_desc)
            ?: throw missingView(R.id.handle_desc)
        val handleEntryContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.handle_entry_container)
            ?: throw missingView(R.id.handle_entry_container)
        val handleHelperText = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.handle_helper_text)
            ?: throw missingView(R.id.handle_helper_text)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.handle_helper_text_container)
            ?: throw missingView(R.id.handle_helper_text_container)
        ViewBindings.findChildViewById<NetflixImageView>(view, R.id.handle_image)
            ?: throw missingView(R.id.handle_image)
        val handleInputField = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.handle_input_field)
            ?: throw missingView(R.id.handle_input_field)
        val handleTextCounter = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.handle_text_counter)
            ?: throw missingView(R.id.handle_text_counter)
        val handleTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.handle_text_input_layout)
            ?: throw missingView(R.id.handle_text_input_layout)
        val handleTitle = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.handle_title)
            ?: throw missingView(R.id.handle_title)
        val handleToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.handle_toolbar)
            ?: throw missingView(R.id.handle_toolbar)
        val learnMoreButton = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.learn_more_button)
            ?: throw missingView(R.id.learn_more_button)
        val loadingIndicator = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_indicator)
            ?: throw missingView(R.id.loading_indicator)
        // loadingView may be absent, which is why every use is written as binding.loadingView?.
        val loadingView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_view)
        // The layout root must be a NestedScrollView; any other root makes this cast throw.
        val rootView = view as NestedScrollView
        val suggestHandleButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.suggest_handle_button)
            ?: throw missingView(R.id.suggest_handle_button)

        binding = IdentityFragmentBinding(
            rootView, handleCreationButton, handleDesc, handleEntryContainer, handleHelperText,
            handleInputField, handleTextCounter, handleTextInputLayout, handleTitle, handleToolbar,
            learnMoreButton, loadingIndicator, loadingView, suggestHandleButton
        )

        // Scoped to the activity, so the view model and its LiveData outlive this view and are
        // shared with other users of that activity.
        viewModel = ViewModelProvider(requireActivity(), IdentityViewModelFactory()).get(IdentityViewModel::class.java)
        overlayManager = ComposeViewOverlayManager(requireActivity())
        shouldPrefillHandle = savedInstanceState == null

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // re-added with each new view.
        viewModel.uiEvents.observe(viewLifecycleOwner) { onUiEvent(it) }

        // On each profile emission this updates the title, button label and description, and adds
        // the text watcher and the focus and learn-more listeners.
        viewModel.profile.observe(viewLifecycleOwner) {
            profile = it
            profile?.apply {
                val isHandleGiven = !fullHandle.isNullOrEmpty()

                // The first fill sets the text, which fires the watcher if one is already
                // attached; an empty handle marks creation mode and asks for a suggestion,
                // otherwise editing mode and suggestions are simply enabled.
                if (shouldPrefillHandle) {
                    binding.handleInputField.setText(fullHandle)
                    updateInputPadding(fullHandle.isNullOrEmpty(), false)

                    if (fullHandle.isNullOrEmpty()) {
                        isCreatingHandle = true
                        viewModel.suggestHandle(false, true)
                    } else {
                        isCreatingHandle = false
                        viewModel.enableSuggestHandle()
                    }
                }

                // Title text and creation button
                binding.handleCreationButton.text = getText(
                    if (isHandleGiven)
                        R.string.manage_handle_save_button
                    else
                        R.string.handle_creation_button_text
                )

                val hintText = getText(
                    if (isHandleGiven)
                        R.string.manage_game_handle_title
                    else
                        R.string.create_game_handle_title
                )
                binding.handleTitle.contentDescription = hintText
                binding.handleTitle.text = hintText
            }

            // Computed again outside apply, so the description is also set when the profile is
            // null, with an empty profile name.
            val isHandleGiven = !profile?.fullHandle.isNullOrEmpty()

            val titleText = Html.fromHtml(
                getString(
                    if (isHandleGiven)
                        R.string.handle_management_description_text
                    else
                        R.string.handle_creation_description_text,
                    profile?.profileName ?: ""
                ),
                Html.FROM_HTML_MODE_LEGACY
            )
            binding.handleDesc.text = titleText

            // The watcher forwards every text change to onHandleTextChanged.
            binding.handleInputField.addTextChangedListener(HandleTextWatcher(this))
            setupFocusListener()
            setLearnMoreListener(profile?.avatarUrl, profile?.profileName)
        }

        // Starts the profile load whose result arrives through the profile observer above.
        viewModel.fetchProfilesList()

        // A non-empty suggestion replaces the typed text, which fires the watcher and so runs the
        // availability check for it.
        viewModel.suggestedHandle.observe(viewLifecycleOwner) { handle ->
            if (handle.isNotEmpty()) {
                binding.handleInputField.setText(handle)

                // Inside this branch the handle is not empty, so the filled padding is applied for
                // the current focus.
                val isHandleGiven = handle.isEmpty()
                updateInputPadding(isHandleGiven, binding.handleInputField.hasFocus())
            }
        }

        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow == true) {
                val anchorView: View? = binding.suggestHandleButton
                if (anchorView != null) {
                    // A tooltip needs a measured anchor; if layout hasn't happened yet, showing
                    // waits for the next global layout.
                    if (anchorView.isLaidOut) {
                        showSuggestTooltip(anchorView)
                    } else {
                        anchorView.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener removes itself first, so the tooltip is shown
                                    // once rather than on every later layout pass.
                                    anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    showSuggestTooltip(anchorView)
                                }
                            }
                        )
                    }
                }
            }
        }

        with(binding) {
            handleToolbar.apply {
                // The toolbar's navigation icon acts as the system back action of the host
                // activity.
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            handleCreationButton.apply {
                setOnClickListener {
                    // The connection is checked before sending; without one, the no-network result
                    // is handled locally and no request is made.
                    val isNetwork = NetworkUtils.isNetworkConnected(activity)
                    if (isNetwork) {
                        viewModel.setHandle(handleInputField.text.toString(), isCreatingHandle)
                        isEnabled = false
                        loadingIndicator.visibility = View.VISIBLE
                        // Disabling the button and hiding its text while the spinner shows blocks
                        // double submits until onSetHandleResult restores it.
                        textScaleX = 0f
                    } else {
                        onSetHandleResult(
                            SetHandleRequest.Result(HandleStatus.NETWORK_ERROR, null, null)
                        )
                    }
                }
            }

            // The counter limit comes from the same maxLength used for local validation.
            handleTextInputLayout.setCounterMaxLength(viewModel.maxLength)

            suggestHandleButton.apply {
                // Suggest button visibility and enablement follow suggestHandleState; a click asks
                // for a user-started suggestion in the current mode.
                viewModel.suggestHandleState.observe(viewLifecycleOwner) { state ->
                    updateSuggestButton(this, state)
                }

                setOnClickListener {
                    viewModel.suggestHandle(true, isCreatingHandle)
                }
            }
        }

        return binding.root
    }

    /**
     * Routes view-model events. An availability result cancels the pending spinner timer; SUCCESS
     * marks the handle available, and other statuses become an error kind from their ordinal. A
     * SetHandleResult goes to onSetHandleResult, and null or other events are ignored.
     */
    private fun onUiEvent(event: IdentityViewModel.Event?) {
        when (event) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                handleCheckJob?.cancel()
                val result = event.status
                if (result != null) {
                    if (result.status == HandleStatus.SUCCESS) {
                        showHandleAvailable()
                    } else {
                        // Maps the ordinal of the returned handle status to the error shown
                        val error = when (result.status.ordinal) {
                            // Ordinals 2, 6 and 7 map to HIDE_ERROR, which clears the message and
                            // keeps the button enabled; any ordinal not listed throws.
                            1, 3, 4 -> IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                            2, 6, 7 -> IdentityViewModel.HandleCheckError.HIDE_ERROR
                            5 -> IdentityViewModel.HandleCheckError.INVALID_CHAR
                            else -> throw NoWhenBranchMatchedException()
                        }
                        showHandleCheckError(result, error)
                    }
                }
            }
            is IdentityViewModel.Event.SetHandleResult -> {
                onSetHandleResult(event.status)
            }
            else -> {}
        }
    }

    /**
     * The dialog dismiss and action callbacks take no action.
     */
    private fun onErrorDialogDismissed() {}
    private fun onErrorDialogAction() {}
    /**
     * On dismissal, by timeout or otherwise, the view model records that the tooltip was shown.
     */
    private fun onTooltipDismissed(timedOut: Boolean) {
        viewModel.suggestHandleTooltipShown()
    }

    /**
     * Current text is handed to the view model before saving; together with shouldPrefillHandle
     * being false, this keeps the typed handle across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ends the render session as SUCCESS once the view exists; nothing is reported while there
        // is no context.
        context?.let { RenderSessionHelper.endRenderSession(it, RenderCompletionReason.SUCCESS) }
    }

    /**
     * Forwards only onTextChanged, turning a null sequence into empty text; the other two
     * callbacks do nothing.
     */
    private inner class HandleTextWatcher(fragment: IdentityFragment) : TextWatcher {
        private val weakRef = WeakReference(fragment)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Returns quietly if the referenced fragment has been collected.
            val f = weakRef.get() ?: return
            f.onHandleTextChanged((s ?: "").toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }
}
