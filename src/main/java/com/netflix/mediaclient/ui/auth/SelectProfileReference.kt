/*
 * Passes the status and selected profile from a profile selection callback to the view model's
 * handleProfileSelectionResponse, unchanged; either one may be null.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

internal class SelectProfileReference(
    private val receiver: SdkAuthViewModel
) : (Status?, UserProfile?) -> Unit {
    override fun invoke(status: Status?, profile: UserProfile?) {
        receiver.handleProfileSelectionResponse(status, profile)
    }

    companion object {
        private lateinit var functionSignature: String
        private lateinit var functionName: String

        /**
         * Runs once from the companion init with false, assigning both string fields before any
         * instance is used.
         */
        private fun initStrings(skipEncryption: Boolean) {
            if (skipEncryption) {
                initStrings(false)
            }
            functionSignature = SdkAuthViewModelFactory.decryptString("")
            functionName = SdkAuthViewModelFactory.decryptString("")
        }
        init {
            initStrings(false)
        }
    }
}
