/*
 * Drives the profile-picker screen by exposing non-kids profiles as LiveData and navigation events
 * through navigateTo, while loading, selection and logout go through the repository. On
 * construction it waits for the user agent to become ready, attaches a status listener, and posts
 * Close whenever no user is logged in, either at once or after a logout callback. Profile
 * selection either asks for a PIN or selects directly and shows loading meanwhile. The listener is
 * detached in onCleared.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserProfileHelper
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilesGateViewModel(private val repository: ProfilesGateRepository) :
  ViewModel() {


  /**
   * Every writer uses postValue, so repository and agent callbacks can emit events from any
   * thread.
   */
  val navigateTo = SingleLiveEvent<Event>()
  private val _profiles = MutableLiveData<List<UserProfile>>()
  val profiles: LiveData<List<UserProfile>>
    get() = _profiles


  /**
   * Stays null until the agent is ready, which is why onCleared uses safe calls.
   */
  private var userAgent: UserAgent? = null
  /**
   * Kept so onCleared removes exactly the listener instance that was added.
   */
  private var userStatusListener: UserStatusListener? = null

  init {
    // Registration runs in init, so each new instance performs the logged-out check without any
    // call from the screen.
    registerUserAgentListener()
  }

  private fun registerUserAgentListener() {
    NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java,
      object : AgentReadyListener<UserAgent> {
        override fun onReady(agent: UserAgent) {
          userAgent = agent

          val userStatusListener = object : ProfileGateUserStatusListener() {
            override fun onUserProfileSelected(userStatus: Status?,
              newProfileId: String?,
              previousProfileId: String?) {
            }

            override fun onUserProfileDeactivated(status: Status?, userProfileId: String?,
              reason: String?) {
            }

            override fun onUserLoggedIn(status: Status?) {
            }

            override fun onConsentDialogClosed(status: Status?) {
            }

            override fun onUserLoggedOut(status: Status?) {
              // The !! holds because userAgent is assigned in onReady before this listener is
              // added to the agent.
              if (!userAgent!!.isUserLoggedIn()) {
                navigateTo.postValue(Event.Close)
              }
            }

            override fun invalidCredentials() {
            }

            override fun onUserLoginRequested(autoLoginId: String?, status: Status?) {
            }

            override fun post() {
            }

            override fun callComplete(params: MutableMap<String, Any>?) {
            }
          }

          agent.addListener(userStatusListener)
          // Checks right away instead of waiting for a logout callback, so a user already logged
          // out also closes the screen.
          if (!agent.isUserLoggedIn()) {
            navigateTo.postValue(Event.Close)
          }

          this@ProfilesGateViewModel.userStatusListener = userStatusListener
        }

        override fun onFailed() {
        }
      })
  }

  override fun onCleared() {
    super.onCleared()

    // If the agent never became ready, both fields are null and nothing is removed.
    userStatusListener?.also {
      userAgent?.removeListener(it)
    }
  }

  fun refreshProfilesList() {
    // Profiles are re-read only after a successful refresh; a failed refresh posts neither an
    // event nor a list.
    repository.refreshProfiles {
      if (it.isSuccess()) {
        fetchProfilesList()
      }
    }
  }

  fun fetchProfilesList() {
    // Only an explicit FAILURE code becomes ShowError; a null or any other code publishes the
    // list.
    repository.getProfilesList { statusCode, profilesList ->
      if (statusCode != null && StatusCodes.FAILURE == statusCode) {
        navigateTo.postValue(Event.ShowError(statusCode, null))
      } else {
        // Only non-kids profiles are published
        val profilesListComplete = mutableListOf<UserProfile>()
        // For example, three profiles with one kids profile publish a list of two.
        for (profile in profilesList) {
          if (!profile.isKidsProfile()) {
            profilesListComplete.add(profile)
          }
        }

        _profiles.postValue(profilesListComplete)
      }
    }
  }

  fun selectProfile(profile: UserProfile) {

    when {
      // PIN-locked profiles are not selected here; the screen receives ShowPinDialog instead.
      profile.isProfilePinLocked() -> navigateTo.postValue(Event.ShowPinDialog(profile))

      else -> {
        // On success, a returned profile with a missing handle routes to the handle flow,
        // otherwise the screen closes; on failure, the repository's message goes into ShowError.
        repository.selectProfile(profile.getProfileGuid(), "") { status, userProfile, s ->
          if (status.isSuccess()) {
            navigateTo.postValue(
              if (userProfile != null && UserProfileHelper.isHandleMissing(userProfile)) {
                Event.NavigateToHandleFlow
              } else {
                Event.Close
              }
            )
          } else {
            navigateTo.postValue(Event.ShowError(status, s))
          }
        }

        // Posted after the request starts, so the screen shows loading while it waits for the
        // result.
        navigateTo.postValue(Event.ShowLoading)
      }
    }
  }

  fun logout() {
    // The early return keeps Close from also being posted after a FAILURE error.
    repository.logout { status, s ->
      if (status != null && StatusCodes.FAILURE == status) {
        navigateTo.postValue(Event.ShowError(status, s))
        return@logout
      }
      navigateTo.postValue(Event.Close)
    }
  }

  /**
   * Objects carry no data, and data classes carry what the screen needs to act.
   */
  sealed class Event {
    data class ShowError(val status: Status, val localizedMessage: String?) : Event()

    object Close : Event()

    object ShowLoading : Event()

    data class ShowPinDialog(val profile: UserProfile) : Event()

    object NavigateToHandleFlow : Event()
  }
}
