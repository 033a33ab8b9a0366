package com.netflix.mediaclient.service.user

import app.deviceauth.LicenseAgentApi
import app.netcache.LazyLogFlusher

// Profile switch while offline: uses the saved profile list.
class StringDecryptor(agent: UserAgentImpl, licenseAgent: LicenseAgentApi, logFlusher: LazyLogFlusher) :
    AsyncSelectOperationBase(agent, licenseAgent, logFlusher) {

    override fun select(profileGuid: String?, pin: String?, callback: UserAgentCallback?) {
        selectLocally(profileGuid, callback)
    }
}
