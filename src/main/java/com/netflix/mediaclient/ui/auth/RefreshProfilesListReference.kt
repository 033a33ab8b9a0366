/*
 * Forwards a profile refresh Status to the view model's handleRefreshProfilesResponse. Because the
 * parameter is non-null, Kotlin callers cannot pass a missing status here.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status

internal class RefreshProfilesListReference(
    private val receiver: SdkAuthViewModel
) : (Status) -> Unit {
    override fun invoke(status: Status) {
        receiver.handleRefreshProfilesResponse(status)
    }

    companion object {
        private lateinit var functionSignature: String
        private lateinit var functionName: String
        private lateinit var statusParamName: String

        /**
         * The companion init calls this once with false, so all three fields are set before any
         * instance is used.
         */
        private fun initStrings(skipEncryption: Boolean) {
            if (skipEncryption) {
                initStrings(false)
            }
            functionSignature = SdkAuthViewModelFactory.decryptString("")
            functionName = SdkAuthViewModelFactory.decryptString("")
            statusParamName = SdkAuthViewModelFactory.decryptString("")
        }
        init {
            initStrings(false)
        }
    }
}
