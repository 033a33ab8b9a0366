package com.netflix.mediaclient.service.user

import app.config2.AccountStateKey

// Whether the profile gate was shown in this session; once shown it is not asked for again.
class MutableProfileGateState(@JvmField val user: AccountStateKey) : ProfileGateState {
    @Volatile
    var profileGateShown = false

    val isBypassed: Boolean
        get() = profileGateShown
}
