package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

// What the profile gate asks of the user layer.
interface ProfilesGateRepository {
    fun refreshProfiles(callback: (Status) -> Unit)

    fun getProfilesList(callback: (Status?, List<UserProfile>) -> Unit)

    fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?, String?) -> Unit)

    fun logout(callback: (Status?, String?) -> Unit)
}
