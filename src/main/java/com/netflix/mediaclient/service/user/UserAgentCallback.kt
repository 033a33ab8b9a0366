package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

interface UserAgentCallback {

    fun onLoginComplete(status: Status, userId: String?, name: String?)

    fun onLogoutComplete(status: Status, message: String?)

    fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?)
}
