package com.netflix.mediaclient.service.user

import android.os.Handler
import app.account.AccountData
import app.deviceauth.LicenseAgentApi
import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status

// Base of the sign-in steps: the agent they sign in for, and storing the account a sign-in returns.
open class EnvelopeBuffer(
    @JvmField val handler: Handler,
    agent: UserAgentImpl,
    @JvmField val licenseAgent: LicenseAgentApi
) {
    @JvmField
    var userAgent: UserAgentImpl? = agent

    @JvmField
    val identifier: String = javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(this))

    val zenvaDexWriter: ZenvaDexWriter
        get() = userAgent!!.mslSession

    fun processAccountData(accountData: AccountData?): Status {
        val accountId = accountData?.id ?: return StatusCodes.LOGIN_INCOMPLETE
        userAgent!!.profileState.userStore.setUserId(accountId)
        return StatusCodes.OK
    }
}
