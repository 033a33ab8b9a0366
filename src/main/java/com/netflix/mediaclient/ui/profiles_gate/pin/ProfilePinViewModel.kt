/*
 * Turns a profile-and-PIN choice into one-shot navigation events. selectProfile passes the profile
 * and PIN to the repository, and the repository's callback posts Close,
 * NavigateToHandleCreationFlow or ShowError on navigateTo. cancelPinSelection posts Cancelled
 * directly.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserProfileHelper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(
    private val repository: IProfilePinRepository
) : ViewModel() {
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()

    fun cancelPinSelection() = navigateTo.setValue(Event.Cancelled)

    fun selectProfile(
        profile: String,
        enteredPin: String
    ) {
        repository.selectProfile(
            profile,
            enteredPin
        ) { status: Status, userProfile: UserProfile? ->
            if (status.isSucceeded()) {
                navigateTo.setValue(
                    when {
                        // The handle flow is chosen only when a profile came back and the helper
                        // reports its handle missing; a null profile gives null rather than true,
                        // so it falls through to Close.
                        userProfile?.let(UserProfileHelper::isHandleMissing) == true ->
                            Event.NavigateToHandleCreationFlow

                        else ->
                            Event.Close
                    }
                )
            } else {
                navigateTo.setValue(Event.ShowError(status))
            }
        }
    }

    sealed class Event {
        object Loading : Event()
        object Cancelled : Event()
        object Close : Event()
        object NavigateToHandleCreationFlow : Event()
        data class ShowError(val status: Status) : Event()
    }
}
