/*
 * Receives Boolean values from a flow and posts FinishWithSuccess for each true value, but only
 * while the view model's auth flow stored under authFlowKey is WELCOME, PRIVACY or LOGIN and the
 * model has not yet finished.
 */
package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

internal class AuthFlowCollector(
    private val model: SdkAuthViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {

        // If the key is missing, the lookup gives null and falls to the else branch, so nothing is
        // posted.
        when (model.authFlows[authFlowKey]) {
            SdkAuthViewModel.AuthFlow.WELCOME,
            SdkAuthViewModel.AuthFlow.PRIVACY,
            SdkAuthViewModel.AuthFlow.LOGIN -> {

                if (!model.finished.get() && value) {
                    model.events.postValue(SdkAuthViewModel.Event.FinishWithSuccess)
                }
            }

            else -> Unit
        }
    }

    companion object {
        private lateinit var authFlowKey: String

        private fun initStrings(skipEncryption: Boolean) {
            if (skipEncryption) {
                initStrings(false)
            }
            authFlowKey = SdkAuthViewModelFactory.decryptString("")
        }
        init {
            initStrings(false)
        }
    }
}
