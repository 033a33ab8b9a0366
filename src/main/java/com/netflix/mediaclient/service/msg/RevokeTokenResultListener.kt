package com.netflix.mediaclient.service.msg

import com.netflix.mediaclient.android.app.Status

interface RevokeTokenResultListener : PlayStatusListener {

    fun onFailure(status: Status)

    override fun onStatus(status: Status) = onFailure(status)
}
