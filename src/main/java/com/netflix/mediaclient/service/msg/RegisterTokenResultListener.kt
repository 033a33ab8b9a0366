package com.netflix.mediaclient.service.msg

import app.session.ErrorInfo
import com.netflix.mediaclient.android.app.Status

interface RegisterTokenResultListener : GamePlayErrorListener {

    fun onFailure(status: Status)

    override fun onError(error: ErrorInfo) = onFailure(error)
}
