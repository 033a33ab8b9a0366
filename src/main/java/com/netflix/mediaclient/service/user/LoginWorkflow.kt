package com.netflix.mediaclient.service.user

import android.os.Handler
import app.account.AccountData
import app.account.sync.LoginRequest
import app.deviceauth.LicenseAgentApi
import app.graphql3.GraphQlRepositoryImpl
import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status

// Signs in with the given credentials, stores the account and refreshes it before telling the caller.
class LoginWorkflow(handler: Handler, agent: UserAgentImpl, licenseAgent: LicenseAgentApi) :
    EnvelopeBuffer(handler, agent, licenseAgent) {

    fun start(loginParams: LoginParams, callback: PasswordLoginCallback, refreshAccount: Boolean) {
        val agent = userAgent!!
        val repository = agent.graphQLRepository as GraphQlRepositoryImpl
        val listener = object : UserListener {
            override fun onLoginComplete(accountData: AccountData?, status: Status) {
                val result = if (status.isSucceeded()) processAccountData(accountData) else status
                if (result != StatusCodes.OK || !refreshAccount) {
                    handler.post { callback.onPasswordLoginComplete(result) }
                    return
                }
                PairTargetAdapter(agent).refresh(object : RefreshAccountWorkflow.RefreshAccountCallback {
                    override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) {
                        callback.onPasswordLoginComplete(status)
                    }
                }, false)
            }
        }
        LoginRequest(repository, loginParams, listener).start()
    }
}
