/*
 * Adapts the view model's handleResponse to a (Status?, List<UserProfile>) function type, so code
 * that expects such a callback can hand the result of a profile list fetch straight to the model.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

internal class FetchProfilesListReference(
    private val receiver: SdkAuthViewModel
) : (Status?, List<UserProfile>) -> Unit {
    override fun invoke(status: Status?, list: List<UserProfile>) {
        receiver.handleResponse(status, list)
    }

    companion object {
        private lateinit var functionSignature: String
        private lateinit var functionName: String
        private lateinit var listParamName: String

        /**
         * The companion init calls this with false, so each field below is assigned once, when the
         * class is first loaded.
         */
        private fun initStrings(skipEncryption: Boolean) {
            if (skipEncryption) {
                initStrings(false)
            }
            functionSignature = SdkAuthViewModelFactory.decryptString("")
            functionName = SdkAuthViewModelFactory.decryptString("")
            listParamName = SdkAuthViewModelFactory.decryptString("")
        }
        init {
            initStrings(false)
        }
    }
}
