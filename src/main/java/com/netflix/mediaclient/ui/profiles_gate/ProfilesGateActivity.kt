/*
 * Runs the profile gate screen: it hosts the gate fragment, watches two view models' navigation
 * streams and turns each event into fragment calls, dialogs, activity launches or closing the
 * screen. On first creation it inserts the gate fragment and marks the profile gate as shown on
 * the user session agent. The list of profiles is refreshed on every resume and after pin errors.
 * Gate errors show a dialog chosen by status code and log an error event. Every finish reports
 * RESULT_OK to the caller.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.ui.NetflixFragment
import app.config2.AccountStateKey
import app.config2.UserSessionAgent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import app.playeraccess.ErrorReporter
import netflix.tracking.codec.EventLoggerImpl

internal class ProfilesGateActivity : SdkBaseActivity() {

  /**
   * Assigned in onCreate and read by onResume and the event handlers, so it must not be touched
   * before onCreate runs.
   */
  lateinit var viewModel: ProfilesGateViewModel

  val errorReporter = ErrorReporter(EventLoggerImpl())

  override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

  override val uiScreen = AppView.profilesGate

  override val netflixActivityResult: NetflixActivityResult = NetflixActivityResult.EndUiFlow


  /**
   * The screen can still close through Close events or a successful result for request 1001.
   */
  override fun onBackPressed() {} // Block back press.

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The model is scoped to this activity, so after recreation the new observer attaches to the
    // same instance.
    viewModel = ViewModelProvider(
      this, ProfilesGateViewModelFactory()
    ).get(ProfilesGateViewModel::class.java)

    viewModel.navigateTo.observe(this, {
       handleGateEvent(it)
    })

    // Only this observer keeps a reference to the pin model, and the observer is bound to the
    // activity lifecycle.
    ViewModelProvider(this, ProfilePinViewModelFactory())
      .get(ProfilePinViewModel::class.java)
      .navigateTo.observe(this, ::handlePinEvent)

    setContentView(R.layout.profiles_gate_activity)
    // After recreation the fragment manager restores the fragment itself, so replacing it again
    // would swap in a fresh fragment.
    if (savedInstanceState == null) {
      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.container,
          ProfilesGateFragment.newInstance(),
          NetflixFragment.decodeString("")
        )
        .commitNow()
    }
    // This step is skipped if there is no platform or registry. A missing agent makes
    // requireNotNull throw IllegalArgumentException, and an agent of another type makes the cast
    // throw.
    NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.let { registry ->
      val agent = requireNotNull(registry.findAgent(AccountStateKey::class.java)) {
        NetflixFragment.decodeString("")
      }
      // Mark that the profiles gate has been shown
      (agent as UserSessionAgent).accountSupplier.value.profileGateShown = true
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request 1001 is handled. RESULT_OK closes the gate, RESULT_CANCELED hides the
    // fragment's progress so a profile can be picked again, and any other result is ignored.
    when (requestCode) {
      1001 -> {
        if (resultCode == Activity.RESULT_OK) {
          finish()
        } else if (resultCode == Activity.RESULT_CANCELED) {
          // Drop fragment loading
          (supportFragmentManager.findFragmentByTag(NetflixFragment.decodeString(""))
            as? ProfilesGateFragment)?.showProgress(false)
        }
      }
    }
  }

  /**
   * Every exit goes through here, so callers get RESULT_OK even when a Close event ends the gate.
   */
  override fun finish() {
    setResult(Activity.RESULT_OK)
    super.finish()
  }

  /**
   * The refresh runs each time the screen returns to the foreground, including after another
   * activity launched from here comes back.
   */
  override fun onResume() {
    viewModel.refreshProfilesList()
    super.onResume()
  }

  private fun handleGateEvent(event: ProfilesGateViewModel.Event) = when (event) {
    is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
      Log.d(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      IdentityActivity.startIdentityCreationActivity(
        this, true, uiScreen, NetflixActivitySessionKeyGenerator.generate(
          NetflixFragment.decodeString("")
        )
      )
    }
    is ProfilesGateViewModel.Event.ShowPinDialog -> {
      val profile = event.profile
      val dialog = ProfilePinDialogFragment
        .newInstance(profile.profileGuid)
      dialog.show(supportFragmentManager, NetflixFragment.decodeString(""))
    }
    is ProfilesGateViewModel.Event.ShowLoading -> {
      (supportFragmentManager
        .findFragmentByTag(NetflixFragment.decodeString(""))
        as? ProfilesGateFragment)?.showProgress(true)
    }
    is ProfilesGateViewModel.Event.ShowError -> {
      (supportFragmentManager
        .findFragmentByTag(NetflixFragment.decodeString(""))
        as? ProfilesGateFragment)?.showProgress(false)
      // Progress is hidden first. A membership change offers only an exit. A maturity rating error
      // offers logout or retry. Any other code shows a message, and closing that dialog triggers a
      // refresh.
      when (event.status.statusCode) {
        StatusCode.MEMBERSHIP_CHANGED -> {
          displayServiceAgentDialog(
            getString(R.string.error_title_login_required),
            getString(R.string.nflx_membership_changed_error) + StringUtils.lineSeparator + getString(R.string.error_code, StatusCode.MEMBERSHIP_CHANGED.toString()),
            getString(R.string.label_ok),
            { exitApp() },
            false)
        }
        StatusCode.MATURITY_RATING_ERROR -> {
          displayServiceAgentDialog(
            getString(R.string.error_maturity_rating_title),
            getString(R.string.error_maturity_rating_message) + StringUtils.lineSeparator +
              StringUtils.lineSeparator + getString(R.string.error_code, StatusCode.MATURITY_RATING_ERROR.toString()),
            getString(R.string.logout_confirmation_dialog_cta),
            { logoutUser() },
            getString(R.string.error_cta_retry),
            { refreshProfilesOnRetry() },
            false
          )
        }
        else -> {
          // Falls back to the generic switch-profile text when the event carries no localized
          // message.
          val errorText = event.localizedMessage
            ?: this.getString(R.string.nflx_switch_profile_error)

          displayServiceAgentDialog(
            errorText, { refreshProfilesOnCancel() }, true
          )
        }

      }

      // The event is logged after the dialog is shown, for every code. A null status message
      // becomes an empty string, so the details array always holds one entry.
      val status = event.status
      val message = status.message ?: ""
      // Sends the code both as its numeric value and as its enum name, for example the value
      // string and the name MEMBERSHIP_CHANGED.
      val codeValue = status.statusCode.value.toString()
      val codeName = status.statusCode.name
      val errorOccurred = ErrorOccurred(
        null,
        ErrorType.identity,
        ErrorDetails(codeName, codeValue, true, null, arrayOf(message)),
        NetflixPlatformProvider.getGamePlaySessionId()
      )
      Logger.INSTANCE.logEvent(errorOccurred)
    }
    ProfilesGateViewModel.Event.Close -> finish()
  }

  private fun exitApp() {
    killApp(NetflixFragment.decodeString(""))
  }

  /**
   * Close dismisses the pin dialog and then finishes with RESULT_OK. The creation flow starts
   * identity creation before dismissing the dialog. Loading turns on the dialog's progress, and
   * any other event is ignored.
   */
  private fun handlePinEvent(event: ProfilePinViewModel.Event) {
    when (event) {
      ProfilePinViewModel.Event.Close -> {
        (supportFragmentManager.findFragmentByTag(NetflixFragment.decodeString(""))
          as? ProfilePinDialogFragment)?.dismiss()

        this.finish()
      }
      ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
        IdentityActivity.startIdentityCreationActivity(
          this, true, uiScreen, NetflixActivitySessionKeyGenerator.generate(
            NetflixFragment.decodeString("")
          )
        )
        (supportFragmentManager.findFragmentByTag(NetflixFragment.decodeString(""))
          as? ProfilePinDialogFragment)?.dismiss()
      }
      is ProfilePinViewModel.Event.ShowError -> {
        // The profile list is refreshed before the dialog handles the error, so the gate shows
        // current profiles once the dialog goes away.
        viewModel.refreshProfilesList()
        (supportFragmentManager.findFragmentByTag(NetflixFragment.decodeString(""))
          as? ProfilePinDialogFragment)
          ?.handlePinError(event.status)
      }
      ProfilePinViewModel.Event.Loading -> {
        (supportFragmentManager.findFragmentByTag(NetflixFragment.decodeString(""))
          as? ProfilePinDialogFragment)?.showProgress(true)
      }
      else -> {}
    }
  }

  private fun logoutUser() {
    viewModel.logout()
  }

  /**
   * Retry and cancel both refresh, but they are kept as separate callbacks for their dialog
   * buttons.
   */
  private fun refreshProfilesOnRetry() {
    viewModel.refreshProfilesList()
  }

  private fun refreshProfilesOnCancel() {
    viewModel.refreshProfilesList()
  }

  companion object {
    const val TAG = ""
    const val EXTRA_REASON = ""
    /**
     * Callers compare this code in their onActivityResult to recognize the gate's result.
     */
    const val REQUEST_CODE = 9091

    fun startProfilesGatesActivityForResult(
      activity: Activity,
      reason: ProfileGateReason? = null,
      netflixActivityId: String
    ) {
      // Adds the session key to the intent. The reason extra is stored by enum name and only when
      // a reason is given.
      Intent(activity, ProfilesGateActivity::class.java).let { intent ->
        NetflixActivity.addNetflixActivitySessionKey(
          intent,
          netflixActivityId
        )

        reason?.let {
          intent.putExtra(
            NetflixFragment.decodeString(""), reason.name
          )
        }
        activity.startActivityForResult(intent, REQUEST_CODE)
      }
    }
  }
}
