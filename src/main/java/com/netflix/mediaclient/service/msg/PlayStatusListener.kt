package com.netflix.mediaclient.service.msg

import com.netflix.mediaclient.android.app.Status

interface PlayStatusListener {

    fun onStatus(status: Status)

    fun onSuccess()
}
