package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

interface PasswordLoginCallback {
    fun onPasswordLoginComplete(status: Status)
}
