/*
 * Builds ProfilePinViewModel instances for a ViewModelProvider, each wired to a new
 * ProfilePinRepository.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.ui.NetflixFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalArgumentException with errorMessage when the class check fails, before any
        // instance is built.
        require(modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) {
            errorMessage
        }
        @Suppress("UNCHECKED_CAST")
        return ProfilePinViewModel(
            repository = ProfilePinRepository()
        ) as T
    }

    companion object {
        private val errorMessage: String =
            NetflixFragment.decodeString("")
    }
}
