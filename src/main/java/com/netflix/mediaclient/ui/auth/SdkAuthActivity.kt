/*
 * Runs the sign-in screens as one activity. onCreate builds SdkAuthViewModel through its factory,
 * asks it to check auth status, and observes navigateTo; handleEvent then either routes to a flow
 * (login dialog, welcome dialog, profiles gate, privacy page), finishes, or handles an error. Each
 * flow first passes runAfterRequirements, which may hold it behind a service agent dialog.
 * profileGateShowing lets only one profiles gate run at a time: it survives recreation through the
 * saved state and is cleared when the gate's result comes back. The login and welcome dialogs end
 * render sessions when they are dismissed.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.AuthFlow
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.AgentRequirements
import com.netflix.mediaclient.util.BuildInfo
import com.netflix.nfgsdk.R
import app.agent.ContextHolder
import app.services.AppServicesImpl
import rendering.beginRenderSession
import rendering.endRenderSession
import app.metrics.AppServices
import app.session.StatusCodes
import kotlinx.coroutines.launch

class SdkAuthActivity : SdkBaseActivity() {
    /**
     * True from the moment the profiles gate is launched until onActivityResult sees request code
     * 9091, so repeated reasons or flows do not stack gate activities.
     */
    var profileGateShowing = false
    /**
     * Assigned in onCreate; in this class it is read only there, right after assignment.
     */
    private lateinit var viewModel: SdkAuthViewModel
    override val netflixActivityName = NetflixActivityName.SdkAuthActivity
    private fun checkDeviceRequirements() {
        // Both branches end at the welcome dialog; when the variant and build-time check fails,
        // the requirements-not-met dialog is shown first and its OK button opens the welcome
        // dialog.
        if (!SdkAuthViewModelFactory.decryptString("").equals(BuildInfo.buildVariant) && BuildInfo.buildTime >= 1572864000L) showWelcomeDialog() else displayServiceAgentDialog(getString(
            R.string.ngp_device_requirements_not_met_title),
            getString(R.string.npg_device_requirements_not_met_message),
            getString(R.string.label_ok), { showWelcomeDialog() }, true)
    }

    private fun showLoginDialog() {
        (supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment)?.dismiss()
        val fragment = supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)
        // Only one login dialog exists at a time; if one is already attached, it is reset instead
        // of a second one being added.
        if (fragment == null) {
            LoginDialogFragment().also {
                it.isCancelable = false
                (AppServices.current() as AppServicesImpl?)?.renderSessionManager?.beginRenderSession(
                    this, AppView.login)
                it.show(supportFragmentManager, LoginDialogFragment.TAG)
                it.dialog?.setOnDismissListener { dialog -> onLoginDialogDismissed(this, dialog) } }
        } else {
            (fragment as? LoginDialogFragment)?.reset()
        }
    }

    fun showWelcomeDialog() {
        // The tag lookup stops a second welcome dialog from being added when several flows or
        // events ask for it.
        if (supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) == null) {
            val fragment = WelcomeDialogFragment()
            fragment.isCancelable = false
            fragment.show(supportFragmentManager, WelcomeDialogFragment.TAG)
            fragment.dialog?.setOnDismissListener { dialog -> onWelcomeDismissed(this, dialog) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored before the intent extra is read, so a recreated activity whose gate
        // is still open returns early in launchProfileGate and does not launch the gate again.
        profileGateShowing = savedInstanceState?.getBoolean(
            SdkAuthViewModelFactory.decryptString("")) ?: false
        log(SdkAuthViewModelFactory.decryptString("") + profileGateShowing)
        // The extra holds an enum name, which valueOf turns back into the ProfileGateReason; a
        // name the enum lacks makes valueOf throw.
        intent.getStringExtra(SdkAuthViewModelFactory.decryptString(""))?.let { launchProfileGate(
            ProfileGateReason.valueOf(it)) }
        val factory = SdkAuthViewModelFactory(this)
        viewModel = ViewModelProvider(this, factory)[SdkAuthViewModel::class.java]
        // Asks the view model to check auth status; the navigation events it produces arrive
        // through the navigateTo observer registered next and are routed by handleEvent.
        viewModel.checkAuthStatus()
        viewModel.navigateTo.observe(this) {
            event -> handleEvent(this, event) }
        // Touches outside the window do not finish this activity; it only closes through finish
        // calls.
        setFinishOnTouchOutside(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The same profile-gate extra as in onCreate, for an intent delivered to the running
        // instance.
        intent.getStringExtra(SdkAuthViewModelFactory.decryptString(""))?.let { launchProfileGate(
            ProfileGateReason.valueOf(it)) }
    }

    // Runs the block at once, or after the service agent dialog has been acknowledged
    @Suppress("SameParameterValue")
    private fun runAfterRequirements(block: () -> Unit) {
        val requirements = AgentRequirements.forContext(this)
        if (!requirements.isRequired || requirements.isAcknowledged) {
            block()
        } else {
            val messages = ArrayList<String>()
            // All three checks must hold; one missing runtime, storage or network is enough to
            // show the dialog.
            val allMet = requirements.hasRuntime && requirements.hasStorage && requirements.hasNetwork
            // isRequired is already true in this branch, so only allMet decides between the dialog
            // and running the block at once.
            if (requirements.isRequired && !allMet) {
                messages.add(SdkAuthViewModelFactory.decryptString(""))
                // The list has a single entry, so the joined text is that entry unchanged.
                val text = messages.joinToString("\n")
                // The block does not run until the user taps OK; the OK action marks the
                // requirements acknowledged, then runs it.
                displayServiceAgentDialog(SdkAuthViewModelFactory.decryptString(""), text, getString(R.string.label_ok), { acknowledgeAndRun(requirements, block) }, false)
            } else {
                block()
            }
        }
    }

    private fun acknowledgeAndRun(requirements: AgentRequirements, block: () -> Unit) {
        // Set before the block runs, so this requirements object reads as acknowledged while the
        // block executes.
        requirements.isAcknowledged = true
        block()
    }

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.nmLanding

    private fun navigateToFlow(flow: AuthFlow) {
        log(SdkAuthViewModelFactory.decryptString("") + flow)
        // Inside the lambda, this is the activity, which handleFlow receives explicitly.
        runAfterRequirements {
            handleFlow(flow, this)
        }
    }

    private fun launchProfileGate(reason: ProfileGateReason) {
        // For example, a second PROFILES_GATE flow arriving while the gate is open only logs and
        // returns.
        if (profileGateShowing) {
            log(SdkAuthViewModelFactory.decryptString(""))
            return
        }
        log(SdkAuthViewModelFactory.decryptString(""))
        profileGateShowing = true
        // Each launch makes a fresh session key for the gate.
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            this, reason, NetflixActivitySessionKeyGenerator.generate(
                SdkAuthViewModelFactory.decryptString("")))
        }


    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 9091 clear the flag; RESULT_OK also closes this activity,
        // while any other result code leaves it open so the user can continue here.
        if (requestCode == 9091) {
            profileGateShowing = false
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        log(SdkAuthViewModelFactory.decryptString(""))
        super.onDestroy()
    }

    override fun onPause() {
        log(SdkAuthViewModelFactory.decryptString(""))
        super.onPause()
    }

    override fun onResume() {
        log(SdkAuthViewModelFactory.decryptString(""))
        super.onResume()
    }

    override fun finish() {
        log(SdkAuthViewModelFactory.decryptString(""))
        super.finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written so that onCreate can restore the flag after the activity is recreated.
        outState.putBoolean(SdkAuthViewModelFactory.decryptString(""), profileGateShowing)
    }

    companion object {
        /**
         * Every message goes out under the single logTag computed once in the companion.
         */
        private fun log(message: String) {
            Log.write(logTag, message)
        }

        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // NEW_TASK lets a non-activity Context start this activity; CLEAR_TOP removes
            // activities above an existing instance in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        fun startSdkAuthActivityForProfileGate(context: Context,
                                               reason: ProfileGateReason,
                                               netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // The reason travels as its enum name, which onCreate and onNewIntent turn back into a
            // ProfileGateReason.
            intent.putExtra(reasonName, reason.name)
            context.startActivity(intent)
        }

        private fun handleFlow(flow: AuthFlow, activity: SdkAuthActivity) {
            when (flow) {
                AuthFlow.LOGIN -> activity.showLoginDialog()
                AuthFlow.WELCOME -> activity.checkDeviceRequirements()
                // This flow always uses the fixed reason checkAccessProfileReselectionRequired.
                AuthFlow.PROFILES_GATE -> activity.launchProfileGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                AuthFlow.PRIVACY -> {
                    log(SdkAuthViewModelFactory.decryptString(""))
                    val webViewData: AppView = AppView.privacyPolicy
                    val netflixActivitySessionKey: String =
                        NetflixActivitySessionKeyGenerator.generate(
                            SdkAuthViewModelFactory.decryptString(""))
                    // Opens the privacy policy view in ExternalLinkActivity with a new session key
                    // and a null third argument.
                    ExternalLinkActivity.startActivity(
                        activity, SdkAuthViewModelFactory.decryptString(""), null, webViewData, netflixActivitySessionKey)
                }
                else ->
                    Log.write(SdkAuthViewModelFactory.decryptString(""), SdkAuthViewModelFactory.decryptString("") + flow.name + SdkAuthViewModelFactory.decryptString(""))
            }
        }

        private fun handleEvent(activity: SdkAuthActivity, event: SdkAuthViewModel.Event) {
            log(SdkAuthViewModelFactory.decryptString("") + event)
            when (event) {
                is SdkAuthViewModel.Event.NavigateTo -> {
                    // Navigation goes through navigateToFlow, so the requirements gate applies to
                    // every flow.
                    activity.navigateToFlow(event.destination)
                }
                SdkAuthViewModel.Event.FinishWithSuccess -> {
                    log(SdkAuthViewModelFactory.decryptString(""))
                    activity.finish()
                }
                is SdkAuthViewModel.Event.ShowError -> {
                    log(SdkAuthViewModelFactory.decryptString("") + event.destination + SdkAuthViewModelFactory.decryptString("") + event.status)
                    when (event.destination) {
                        AuthFlow.LOGIN -> {
                            // An update-required status on login leaves the auth UI and hands
                            // control to completeOnAppUpdateRequiredFlow in a coroutine scoped to
                            // this activity's lifecycle; a null context skips it.
                            if (event.status == StatusCodes.APP_UPDATE_REQUIRED) {
                                Log.write(SdkAuthViewModelFactory.decryptString(""), SdkAuthViewModelFactory.decryptString(""))
                                activity.lifecycleScope.launch {
                                    ContextHolder.getContext()?.uiImpl?.completeOnAppUpdateRequiredFlow()
                                }
                            } else {
                            // Any other login error shows a login dialog, or resets the existing
                            // one, before handleErrors handles the status.
                            activity.showLoginDialog()
                                activity.handleErrors(event.status)
                            }
                        }
                        else -> activity.finish()
                    }
                }
            }
        }

        private fun onLoginDialogDismissed(activity: SdkAuthActivity, dialogInterface: DialogInterface) {
            (AppServices.current() as AppServicesImpl?)?.renderSessionManager?.endRenderSession(activity, AppView.login)
        }

        private fun onWelcomeDismissed(activity: SdkAuthActivity, dialogInterface: DialogInterface) {
            (AppServices.current() as AppServicesImpl?)?.renderSessionManager?.endRenderSession(activity, AppView.nmLanding)
        }

        const val SAVED_STATE_PROFILE_GATE_SHOWING: String = ""
        /**
         * Computed once when the companion initializes, and used by every log call.
         */
        private val logTag : String = SdkAuthViewModelFactory.decryptString("")
        private val reasonName: String = SdkAuthViewModelFactory.decryptString("")
        const val TAG : String = ""
    }
}
