/*
 * Shows a full-screen error for an SDK failure status and sends the user's button presses back to
 * the hosting activity. newInstance stores a status code, a show-message flag and a message in the
 * fragment's arguments. onViewCreated reads them back through ErrorArgsReader and maps the status
 * to one of the preset Props, which sets the title, the message, the buttons and the error type.
 * onAttach must capture a Listener and onCreateView must fill binding before onViewCreated uses
 * either. After drawing the screen, the error is logged and the host's render session is ended
 * with an error reason.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.drm.ErrorMapper
import app.qoe.navigation.RenderSessionHelper
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.ErrorArgsReader
import com.netflix.mediaclient.util.StatusCodeUtil
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import databinding.SdkErrorBinding

class SdkErrorFragment : Fragment() {

    /**
     * Assigned only in onCreateView, once every child view has been found. Because it is lateinit,
     * reading it any earlier throws.
     */
    lateinit var binding: SdkErrorBinding
    /**
     * Taken from the host context in onAttach. Every button action is called with it.
     */
    lateinit var listener: Listener

    /**
     * Describes one preset screen: the title and message resources, one or two buttons, whether
     * the raw status message replaces the canned one, and the error type for the logged event. The
     * presets are shared companion instances, so a change for one screen is made with copy, as the
     * login-failure fallback does.
     */
    data class Props constructor(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType,
    ) {
        /**
         * A button is its label plus the callback run with the fragment's listener when it is
         * clicked.
         */
        data class Action(
            @StringRes val labelResId: Int,
            val action: (Listener) -> Unit,
        )
    }

    /**
     * The hosting activity must implement these callbacks. The companion's action functions turn
     * each button press into one of these calls.
     */
    interface Listener {

        fun onRetry()

        fun onKillApp(reason: String)

        fun onGoPlayStoreAndRetry()

        fun onFindMoreNetflixGames(reason: String)

        fun onFinish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host context does not implement Listener, attaching fails with an
        // IllegalStateException whose text starts with the context.
        listener = (context as? Listener)
            ?: error("$context${SdkErrorActivity.decodeString("")}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.sdk_error_fragment, container, false)

        // Each child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.centerGuideline
        if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
            missingId = R.id.messageTextView
            val messageTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (messageTextView != null) {
                missingId = R.id.primaryActionButton
                val primaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId)
                if (primaryActionButton != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    missingId = R.id.secondaryActionButton
                    val secondaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId)
                    if (secondaryActionButton != null) {
                        missingId = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleTextView != null) {
                            binding = SdkErrorBinding(root, messageTextView, primaryActionButton, secondaryActionButton, titleTextView)
                            return root
                        }
                    }
                }
            }
        }
        // This line is reached only after a lookup returned null, and missingId then holds the id
        // that failed. For example, if primaryActionButton is absent, the exception carries the
        // resource name of R.id.primaryActionButton.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(SdkErrorActivity.decodeString("") + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error code SdkErrorActivity last recorded is passed to ErrorArgsReader together with
        // the arguments, and the reader decides how the two combine.
        val previousStatus = SdkErrorActivity.getLastErrorCodeValue(view.context)
        val errorInfo = ErrorArgsReader.read(requireArguments(), previousStatus)
        val status = errorInfo.statusCode
        // The checks run in this order: the four listed raw values, then any status that
        // StatusCodeUtil treats as a network error, then the -119..-90 range, then specific
        // StatusCode constants, and finally the login-failure fallback. Example: a non-network
        // status with value -100 falls in the range. It gets deviceRestartProps when ErrorMapper
        // reports throttling, and gameRestartProps otherwise.
        val props = when (status.value) {
            -401,
            -420,
            -403,
            -402,
            ->
                noNetworkFinishProps
            else -> if (!StatusCodeUtil.isNetworkError(status)) {
                when {
                    // Both bounds are inclusive, so -119 and -90 match.
                    status.value in -119..-90 ->
                        if (ErrorMapper.isThrottled(context, status)) deviceRestartProps else gameRestartProps

                    else -> when (status) {
                        StatusCode.TOKENS_REFRESH_FAILED,
                        StatusCode.NO_TOKEN_AVAILABLE_TO_SEND_MESSAGE,
                        -> tokensExceededProps

                        StatusCode.CLIENT_SDK_UNSUPPORTED_VERSION,
                        -> gameUpdateProps

                        StatusCode.CANNOT_FIND_GAME,
                        -> gameNoLongerAvailableProps

                        StatusCode.CANNOT_INIT_SDK,
                        -> sdkInitFailedProps

                        StatusCode.NO_CONNECTIVITY,
                        -> noNetworkProps

                        else ->
                            loginFailureProps.copy(showStatusMessage = errorInfo.isStatusMessageShown())
                    }
                }
            } else {
                // Network errors other than the four raw values above get noNetworkProps, whose
                // button kills the app instead of finishing.
                noNetworkProps
            }
        }

        binding.titleTextView.setText(props.titleResId)
        // The first line is either the raw status message or the canned text. It is followed by a
        // line separator and the formatted status code, so the code appears on every screen.
        binding.messageTextView.text = buildString {
            append(if (props.showStatusMessage) errorInfo.message else getString(props.messageResId))
            append(StringUtils.lineSeparator)
            append(getString(R.string.error_code, errorInfo.statusCode.toString()))
        }
        binding.primaryActionButton.setText(props.primaryAction.labelResId)
        // The click lambda reads the listener field at click time, not when the view is set up.
        binding.primaryActionButton.setOnClickListener {
            props.primaryAction.action(listener)
        }
        // GONE removes the button from layout entirely. Among the presets, only
        // tokensExceededProps defines a secondary action.
        if (props.secondaryAction != null) {
            binding.secondaryActionButton.visibility = View.VISIBLE
            binding.secondaryActionButton.setText(props.secondaryAction.labelResId)
            binding.secondaryActionButton.setOnClickListener {
                props.secondaryAction.action(listener)
            }
        } else {
            binding.secondaryActionButton.visibility = View.GONE
        }

        // One ErrorOccurred event is logged each time onViewCreated runs, including after the view
        // is recreated. It carries the chosen error type, the message and the numeric code as a
        // string.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                props.errorType,
                ErrorDetails(errorInfo.message, errorInfo.statusCode.value.toString(), true, null, null),
                NetflixPlatformProvider.getGamePlaySessionId(),
            )
        )

        // When the fragment has no activity, the render session is not ended here.
        activity?.run {
            RenderSessionHelper.endRenderSession(this, RenderCompletionReason.ERROR)
        }
    }

    companion object {
        const val TAG = ""

        /**
         * These keys are shared by newInstance and the reading side. They are internal so other
         * code in the module can use the same keys.
         */
        internal val statusCodeKey = SdkErrorActivity.decodeString("")
        internal val messageKey = SdkErrorActivity.decodeString("")
        internal val flagKey = SdkErrorActivity.decodeString("")

        /**
         * Each preset is built on first use and then reused by every fragment instance.
         */
        private val gameUpdateProps by lazy {
            Props(
                titleResId = R.string.error_game_update_title,
                messageResId = R.string.error_game_update_message,
                primaryAction = Props.Action(
                    R.string.error_game_update_cta,
                    action = { playStoreRetryAction(it) },
                ),
                errorType = ErrorType.appStore,
            )
        }

        /**
         * This preset and gameRestartProps cover the same numeric range; ErrorMapper.isThrottled
         * decides between them.
         */
        private val deviceRestartProps by lazy {
            Props(
                titleResId = R.string.error_device_restart_recommended_title,
                messageResId = R.string.error_device_restart_recommended_message,
                primaryAction = Props.Action(R.string.label_ok, action = { deviceRestartAction(it) }),
                errorType = ErrorType.drm,
            )
        }

        private val gameRestartProps by lazy {
            Props(
                titleResId = R.string.error_game_restart_recommended_title,
                messageResId = R.string.error_game_restart_recommended_message,
                primaryAction = Props.Action(R.string.label_ok, action = { gameRestartAction(it) }),
                errorType = ErrorType.drm,
            )
        }

        private val gameNoLongerAvailableProps by lazy {
            Props(
                titleResId = R.string.error_game_no_longer_available,
                messageResId = R.string.error_game_no_longer_available_description,
                primaryAction = Props.Action(R.string.error_cta_find_more_games_on_netflix, action = { findMoreGamesAction(it) }),
                errorType = ErrorType.config,
            )
        }

        private val noNetworkProps by lazy {
            Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(R.string.label_ok, action = { noNetworkAction(it) }),
                errorType = ErrorType.network,
            )
        }

        /**
         * Same text as noNetworkProps, but the button finishes the host through onFinish instead
         * of killing the app.
         */
        private val noNetworkFinishProps by lazy {
            Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(R.string.label_ok, action = { finishAction(it) }),
                errorType = ErrorType.network,
            )
        }

        /**
         * This is the only preset with two buttons: retry, or log out through the user agent.
         */
        private val tokensExceededProps by lazy {
            Props(
                titleResId = R.string.error_tokens_exceeded_title,
                messageResId = R.string.error_tokens_exceeded_message,
                primaryAction = Props.Action(R.string.error_try_again, action = { retryAction(it) }),
                secondaryAction = Props.Action(R.string.error_log_out, action = { logoutAction(it) }),
                errorType = ErrorType.identity,
            )
        }

        private val sdkInitFailedProps by lazy {
            Props(
                titleResId = R.string.sdk_init_failed_title,
                messageResId = R.string.sdk_init_failed_message,
                primaryAction = Props.Action(R.string.label_ok, action = { sdkInitFailedAction(it) }),
                errorType = ErrorType.config,
            )
        }

        private val loginFailureProps by lazy {
            Props(
                titleResId = R.string.error_login_failure_unknown_title,
                messageResId = R.string.error_login_failure_unknown_message,
                primaryAction = Props.Action(R.string.label_ok, action = { loginFailureAction(it) }),
                errorType = ErrorType.config,
            )
        }

        private fun playStoreRetryAction(listener: Listener) {
            listener.onGoPlayStoreAndRetry()
        }

        private fun deviceRestartAction(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun gameRestartAction(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun findMoreGamesAction(listener: Listener) {
            listener.onFindMoreNetflixGames(SdkErrorActivity.decodeString(""))
        }

        private fun noNetworkAction(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun finishAction(listener: Listener) {
            listener.onFinish()
        }

        private fun retryAction(listener: Listener) {
            listener.onRetry()
        }

        /**
         * If the platform, the registry or the UserAgent is null, nothing happens and no callback
         * fires. In that case onFinish is never reached and the screen stays up.
         */
        private fun logoutAction(listener: Listener) {
            NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.getServiceAgent(UserAgent::class.java)?.requestNgpAccessLogout(UserAgent.LogoutReason.TOKENS_EXCEEDED, createLogoutCallback(listener))
        }

        private fun sdkInitFailedAction(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun loginFailureAction(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        /**
         * Only logout completion acts, and it finishes the host whatever the status reports. The
         * other callbacks do nothing.
         */
        private fun createLogoutCallback(listener: Listener) =
            object : UserAgentCallback {

                override fun onLoginComplete(status: Status, userId: String?, firstName: String?) {
                }

                override fun onLogoutComplete(status: Status, message: String?) {
                    listener.onFinish()
                }

                override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) {
                }

                fun onRefreshProfilesComplete(status: Status) {
                }
            }

        /**
         * Packs the status into the three arguments that onViewCreated reads back. A null message
         * is stored as null.
         */
        fun newInstance(status: Status): SdkErrorFragment {
            val fragment = SdkErrorFragment()
            fragment.arguments = Bundle().apply {
                putInt(statusCodeKey, status.statusCode.value)
                putBoolean(flagKey, status.showStatusMessage)
                putString(messageKey, status.message)
            }

            return fragment
        }
    }
}
