package com.netflix.mediaclient.service.user

import app.account.AccountData
import app.deviceauth.LicenseAgentApi
import app.netcache.LazyLogFlusher
import com.netflix.mediaclient.android.app.Status

// Profile switch while online: refreshes the account first.
class ObjAdapterB(agent: UserAgentImpl, licenseAgent: LicenseAgentApi, logFlusher: LazyLogFlusher) :
    AsyncSelectOperationBase(agent, licenseAgent, logFlusher) {

    override fun select(profileGuid: String?, pin: String?, callback: UserAgentCallback?) {
        PairTargetAdapter(agent).refresh(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) {
                selectLocally(profileGuid, callback)
            }
        }, false)
    }
}
