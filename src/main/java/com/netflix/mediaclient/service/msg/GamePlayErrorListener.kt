package com.netflix.mediaclient.service.msg

import app.session.ErrorInfo

interface GamePlayErrorListener {

    fun onError(error: ErrorInfo)

    fun onSuccess()
}
