package com.netflix.mediaclient.service.logging.client.volley

import android.content.Context
import app.deviceauth.LicenseAgentApi
import app.request.EntryListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * Makes the message-layer requests that upload client-logging envelopes.
 */
class VolleyRequestBuilder(
    private val licenseAgent: LicenseAgentApi?,
    private val userAgent: UserAgent?
) {
    /**
     * The request for one envelope, sent with the credentials of the profile that logged it.
     */
    fun build(
        context: Context?,
        profileGuid: String?,
        fileName: String?,
        payload: String,
        customData: Map<String, String>?,
        listener: EntryListener?
    ): NetflixDataRequest {
        val request = ClientLoggingEventsMslRequest(fileName, payload, customData, listener)
        request.context = context
        request.errorHandler = licenseAgent
        request.userAgent = userAgent
        request.credentialRegistry = userAgent?.getMSLUserCredentialRegistry(profileGuid)
        return request
    }
}
