/*
 * Base activity for SDK screens that tracks network changes, shows login and service errors, sends
 * the user to store or help pages, and rechecks player access after returning from them. A
 * ConnectivityManager callback is registered in onCreate and removed in onDestroy. Its events are
 * debounced on the main handler before subclasses get onNetworkChange. handleErrors turns a Status
 * into dialog text and logs a sign-in failure event. The expectingCheckAuthOnStart flag is read
 * from saved state or launch extras and persisted across recreation; while it is set, each onStart
 * runs doCheckAuth, which finishes the activity once access comes back as standard.
 */
package com.netflix.mediaclient.ui

import com.netflix.mediaclient.ui.NetflixFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.BuildInfo
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.mediaclient.util.StatusCodeUtil
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import app.playeraccess.AccessContext
import app.playeraccess.GameSession
import app.playeraccess.PlayerAccessManager
import app.session.StatusCodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SdkBaseActivity : NetflixActivity() {
  /**
   * Assigned in onCreate and used here only for its coroutine scope, so doCheckAuth must not run
   * before onCreate.
   */
  private lateinit var viewModel: VisibilityCounterViewModel
  private lateinit var networkCallback: ConnectivityManager.NetworkCallback
  /**
   * True while the activity waits to recheck access on its next start; set after a store launch
   * and cleared only when doCheckAuth sees a standard session.
   */
  private var expectingCheckAuthOnStart: Boolean = false
  /**
   * Kept as one instance so removeCallbacks can find and cancel the pending post.
   */
  private val networkChangeRunnable = Runnable {
    checkNetworkAndNotify()
  }

  // Debounce network changes before notifying
  private fun handleNetworkChanged() {
    // Each event cancels the pending run and schedules a new one 1000 ms out. For example, onLost
    // at t=0 and onAvailable at t=300 produce a single notification at about t=1300.
    MainThreadUtils.mainHandler.run {
      removeCallbacks(networkChangeRunnable)
      postDelayed(networkChangeRunnable, 1000)
    }
  }

  /**
   * Hook for subclasses, called on the main thread and only while the activity is still alive.
   */
  open fun onNetworkChange() {}

  /**
   * Builds up to three candidate intents and keeps the first that BuildInfo.resolveIntent accepts.
   * If none resolves, the process is ended instead of leaving the user on a dead screen.
   */
  fun startUrlActivity(
    appPackageName: String,
    errorReason: String,
    finishAffinity: Boolean
  ) {
    var goToPlay: Intent? = null
    // Try the device-specific store first, then the generic store intent, then the bare URI
    if (DeviceUtils.matchesManufacturer()) {
      Log.info(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      goToPlay = Intent().apply {
        data =
          Uri.parse(
            NetflixFragment.decodeString("") + appPackageName
          )
      }
      if (BuildInfo.resolveIntent(this, goToPlay) != null) {
        Log.info(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      } else {
        // Clearing the intent here lets the generic attempts below run.
        goToPlay = null
      }
    }

    if (goToPlay == null) {

      Log.info(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      goToPlay = Intent(
        NetflixFragment.decodeString("")
      )
        .apply {
          data =
            Uri.parse(
              NetflixFragment.decodeString("") + appPackageName
            )
        }
      if (BuildInfo.resolveIntent(this, goToPlay) != null) {
        Log.info(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      } else {
        Log.info(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
        // Last attempt: a bare data intent with no action.
        goToPlay = Intent().apply {
          data =
            Uri.parse(
              NetflixFragment.decodeString("") + appPackageName
            )
        }
        if (BuildInfo.resolveIntent(this, goToPlay) != null) {
          Log.info(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
        } else {
          goToPlay = null
        }
      }
    }

    if (goToPlay != null) {
      // NEW_TASK is added so the target opens in its own task.
      goToPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      try {
        startActivity(goToPlay)
      } catch (activityNotFound: ActivityNotFoundException) {
        Log.d(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      } finally {
        // The flag is set whether or not the launch succeeded, so the next onStart rechecks
        // access. This happens only when finishAffinity is true.
        if (finishAffinity) {
          expectingCheckAuthOnStart = true
        }
      }
    } else {
      Log.d(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
      // Reached only when none of the three intents resolved.
      killApp(errorReason)
    }
  }


  fun handleErrors(statusFromEmbeddedEndpoint: Status?) {
    // A null status is handled as FATAL, so the dialog and the log event always have a status
    // code.
    val status = statusFromEmbeddedEndpoint ?: StatusCodes.FATAL
    val sep = StringUtils.lineSeparator
    var title = ""
    var message = ""
    var retryLabel: String? = null
    var retry: Runnable? = null
    var ok = getString(R.string.label_ok)
    // The no-network test uses the status code and runs before the equality checks, so it takes
    // priority over them.
    if (StatusCodeUtil.isNoNetwork(status.getStatusCode())) {
      title = getString(R.string.error_no_network_title)
      message = getString(R.string.error_no_network_message) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
    } else if (StatusCodes.STATUS_CANCEL == status) {
      // Cancel shows no dialog and logs no event.
      return
    } else if (StatusCodes.ERROR_INCORRECT_PASSWORD == status) {
      title = getString(R.string.error_incorrect_password_title)
      message = getString(R.string.error_incorrect_password_message) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
      retryLabel = getString(R.string.error_cta_retry)
      // For an incorrect password, the ok label becomes the reset-password text and the runnable
      // opens the login help page.
      ok = getString(R.string.error_cta_reset_password)
      retry = Runnable { openPasswordResetHelp() }
    } else if (StatusCodes.ERROR_LOGIN_THROTTLING == status) {
      title = getString(R.string.error_login_throttling_title)
      message = getString(R.string.error_login_throttling_message) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
    } else if (StatusCodes.ERROR_NOT_ELIGIBLE_GAMES == status) {
      title = getString(R.string.error_not_eligible_games_title)
      message = getString(R.string.error_not_eligible_games_message) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
    } else if (StatusCodes.ERROR_ENVIRONMENT_CHANGED == status) {
      // An environment change also returns silently, with no dialog and no log event.
      return
    } else if (StatusCodes.ERROR_GAME_OUTDATED == status) {
      title = getString(R.string.error_game_update_title)
      ok = getString(R.string.error_game_update_cta)
      message = getString(R.string.error_game_update_message) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
      // For an outdated game there is no retry label; the runnable opens the store and arms the
      // access recheck.
      retry = Runnable { openPlayStoreForUpdate() }
    } else if (StatusCodes.ERROR_PASSWORD_CREATE == status) {
      title = getString(R.string.label_password_required)
      message = getString(R.string.description_password_required) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
      retryLabel = getString(R.string.error_cta_try_again)
      ok = getString(R.string.error_cta_create_password)
      retry = Runnable { openPasswordCreateHelp() }
    } else {
      title = getString(R.string.error_login_failure_unknown_title)
      message = getString(R.string.error_login_failure_unknown_message) +
        sep +
        getString(R.string.error_code, "${status.getStatusCode()}")
    }
    // A non-blank message carried by the status replaces the local text, but the error code suffix
    // is still appended.
    if (status.hasMessage()) {
      val rawMessage: String? = status.getMessage()
      if (!rawMessage.isNullOrBlank()) {
        message = rawMessage + sep + getString(R.string.error_code, "${status.getStatusCode()}")
      }
    }
    displayServiceAgentDialog(title, message, ok, retry, retryLabel, null, false)
    // Runs for every status that reaches a dialog. Each event is tagged with the password auth
    // type and records both the numeric value and the name of the code.
    Logger.logEvent(
      SignedInFailedWithErrors(
        ErrorDetails(
          status.getStatusCode().value.toString(),
          status.getStatusCode().name, true, null, null
        ),
        AuthType.password
      )
    )
  }

  /**
   * Runs the access fetch on IO in the ViewModel scope, so it is cancelled when that scope is
   * cleared. Both casts throw if the API objects have other types. Any result other than STANDARD
   * leaves the flag set, so the next onStart tries again.
   */
  fun doCheckAuth() {
    val session: GameSession = NetflixGames.getInstance().accessApi as GameSession
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      val ppm: PlayerAccessManager = session.source as PlayerAccessManager
      // Blocks the IO thread until fetchPlayerAccess returns; only the session field of its result
      // is used.
      val context: AccessContext = ppm.fetchPlayerAccess(NetflixFragment.decodeString("")).session
      if (context == AccessContext.STANDARD) {
        // finish and the flag write must run on the main thread.
        withContext(Dispatchers.Main) {
          expectingCheckAuthOnStart = false
          finish()
        }
      }
    }
  }

  fun goPlayStoreAndCheckAuth(errorReason: String) {
    // Opens this app's own store listing with finishAffinity true, so the access check runs on
    // return.
    startUrlActivity(packageName, errorReason, true)
  }

  fun isExpectingCheckAuthOnStart(): Boolean {
    return expectingCheckAuthOnStart
  }

  fun killApp(errorReason: String) {
    // The reason is logged before the activity finishes.
    var bigErrorReason = NetflixFragment.decodeString("") + errorReason
    Log.d(NetflixFragment.decodeString(""), bigErrorReason)
    finish()
    // The 200 ms delay gives finish time to proceed before the application is reset.
    MainThreadUtils.mainHandler.postDelayed(Runnable {
      terminateProcess()
    }, 200L)
  }

  private fun checkNetworkAndNotify() {
    // Needed because the debounced runnable can fire after the activity is finishing or destroyed.
    if (!ActivityUtils.isActivityGone(this) ) {
      onNetworkChange()
    }
  }

  private fun terminateProcess() {
    Log.d(NetflixFragment.decodeString(""), NetflixFragment.decodeString(""))
    BuildInfo.resetApplication(application)
  }

  private fun openPasswordResetHelp() {
    val intent = Intent(NetflixFragment.decodeString(""), LoginDialogFragment.loginHelpUrl)
    if (intent.resolveActivity(packageManager) != null) {
      startActivity(intent)
    }
  }

  private fun openPasswordCreateHelp() {
    val intent = Intent(NetflixFragment.decodeString(""), LoginDialogFragment.loginHelpUrl)
    if (intent.resolveActivity(packageManager) != null) {
      startActivity(intent)
    }
  }

  private fun openPlayStoreForUpdate() {
    goPlayStoreAndCheckAuth(NetflixFragment.decodeString(""))
  }

  fun openFindMoreNetflixGames(reason: String) {
    // Checks whether a package is installed. If it is missing, the store route is used without
    // arming the access recheck.
    try {
      packageManager.getPackageInfo(NetflixFragment.decodeString(""), 0)
    } catch (e: PackageManager.NameNotFoundException) {
      startUrlActivity(NetflixFragment.decodeString(""), reason, false)
      return
    }
    // Reached only when the package exists; the activity then opens a view intent for a fixed URI.
    val intent = Intent(NetflixFragment.decodeString(""))
    intent.data = Uri.parse(NetflixFragment.decodeString(""))
    startActivity(intent)
  }

  companion object {
    const val TAG = ""
    const val PARAM_DO_CHECK_AUTH_ON_START = ""
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)
    networkCallback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        handleNetworkChanged()
      }

      override fun onLost(network: Network) {
        handleNetworkChanged()
      }
    }
    // The immediately invoked lambda builds a request for internet-capable networks on either
    // Wi-Fi or cellular transport.
    val networkRequest = {
      NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
    }()
    val connectivityManager =
      getSystemService(ConnectivityManager::class.java)!!
    // Must stay paired with unregisterNetworkCallback in onDestroy, or the callback outlives the
    // activity.
    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    // Either source turns the flag on: saved state covers recreation, and the launch extra lets a
    // caller request the check.
    expectingCheckAuthOnStart =
      savedInstanceState?.getBoolean(NetflixFragment.decodeString(""), false) == true ||
        intent.extras?.getBoolean(NetflixFragment.decodeString(""), false) == true
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Keeps a pending recheck alive when the system recreates the activity.
    outState.putBoolean(NetflixFragment.decodeString(""), expectingCheckAuthOnStart)
  }

  override fun onDestroy() {
    val connectivityManager =
      getSystemService(ConnectivityManager::class.java)!!
    // Unregistered before super.onDestroy so no network events arrive during teardown.
    connectivityManager.unregisterNetworkCallback(networkCallback)

    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start while the flag is set, including the first start after onCreate.
    if (expectingCheckAuthOnStart) {
      doCheckAuth()
    }
  }
}
