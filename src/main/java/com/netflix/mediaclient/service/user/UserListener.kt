package com.netflix.mediaclient.service.user

import app.account.AccountData
import com.netflix.mediaclient.android.app.Status

interface UserListener {
    fun onLoginComplete(accountData: AccountData?, status: Status)
}
