/*
 * Creates ProfilesGateViewModel with a fresh ProfilesGateRepositoryImpl for ViewModelProvider and
 * rejects unrelated classes.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.ui.NetflixFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (!modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) {
      throw IllegalArgumentException(NetflixFragment.decodeString(""))
    }

    // The unchecked cast is valid because of the assignability check above.
    return ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
  }
}
