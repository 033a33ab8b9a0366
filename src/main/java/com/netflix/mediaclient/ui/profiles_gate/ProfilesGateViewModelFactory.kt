package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (!modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) {
      throw IllegalArgumentException(ProfilesGateRepositoryImpl.NCJ(""))
    }

    return ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
  }
}
