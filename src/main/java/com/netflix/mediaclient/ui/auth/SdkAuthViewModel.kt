package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import app.graphql6.CountryInfo
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

// Drives the sign-in screens: which flow is shown (welcome, login, privacy, profile gate) and what comes back.
class SdkAuthViewModel(
    private val repository: SdkAuthRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    enum class AuthFlow {
        WELCOME,
        LOGIN,
        PRIVACY,
        PROFILES_GATE
    }

    sealed class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()
        object FinishWithSuccess : Event()
        data class ShowError(val destination: AuthFlow, val status: Status?) : Event()
    }

    // the current flow, kept in the saved state
    class AuthFlows(private val handle: SavedStateHandle) {
        operator fun get(key: String): AuthFlow? = handle.get<AuthFlow>(key)
        operator fun set(key: String, flow: AuthFlow) {
            handle[key] = flow
        }
    }

    val authFlows = AuthFlows(savedStateHandle)
    val finished = AtomicBoolean(false)
    // both the activity and the login dialog observe the events
    val events = MutableLiveData<Event>()
    val navigateTo: LiveData<Event> get() = events
    val countries = MutableLiveData<List<CountryInfo>>()
    val currentCountryCode = MutableLiveData<PhoneCode?>()

    init {
        viewModelScope.launch {
            repository.loggedInStatus().collect(AuthFlowCollector(this@SdkAuthViewModel))
        }
        repository.getLoginConfiguration { data ->
            data?.countries?.let { countries.postValue(it) }
        }
    }

    private fun navigate(flow: AuthFlow) {
        authFlows[flowKey] = flow
        events.postValue(Event.NavigateTo(flow))
    }

    fun checkAuthStatus() {
        navigate(authFlows[flowKey] ?: AuthFlow.WELCOME)
    }

    fun handleWelcomeCta() {
        navigate(AuthFlow.LOGIN)
    }

    fun handlePrivacy() {
        events.postValue(Event.NavigateTo(AuthFlow.PRIVACY))
    }

    fun login(loginParams: LoginParams) {
        repository.login(loginParams, LoginResponseReference(this))
    }

    fun getCurrentAppLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    fun handleLoginResponse(status: Status?) {
        if (status != null && status.isSucceeded()) {
            repository.fetchProfiles(FetchProfilesListReference(this))
        } else {
            events.postValue(Event.ShowError(AuthFlow.LOGIN, status))
        }
    }

    fun handleResponse(status: Status?, list: List<UserProfile>) {
        if (status == null || !status.isSucceeded()) {
            events.postValue(Event.ShowError(AuthFlow.LOGIN, status))
        } else if (list.size == 1 && !list[0].isProfilePinLocked()) {
            repository.selectProfile(list[0], SelectProfileReference(this))
        } else {
            navigate(AuthFlow.PROFILES_GATE)
        }
    }

    fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSucceeded()) {
            repository.fetchProfiles(FetchProfilesListReference(this))
        } else {
            events.postValue(Event.ShowError(AuthFlow.PROFILES_GATE, status))
        }
    }

    fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        if (status != null && status.isSucceeded() && profile != null) {
            if (finished.compareAndSet(false, true)) {
                events.postValue(Event.FinishWithSuccess)
            }
        } else {
            events.postValue(Event.ShowError(AuthFlow.PROFILES_GATE, status))
        }
    }

    companion object {
        private val flowKey: String = SdkAuthViewModelFactory.decryptString("")
    }
}
