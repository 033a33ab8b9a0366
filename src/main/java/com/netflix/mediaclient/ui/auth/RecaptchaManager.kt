package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

/**
 * reCAPTCHA manager which is used to perform recaptcha attestation flow. This manager wraps a
 * reCAPTCHA request handler which is responsible for making Google APIs calls for recaptcha.
 */
class RecaptchaManager(val activity: ComponentActivity) {

    /**
     * Interface for reCAPTCHA response callback.
     */
    interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    /**
     * Class for reCAPTCHA response which consists of recaptcha token, error message, response time,
     * and passed in status object.
     */
    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    ) {
        override fun toString(): String {
            return "$toStringPrefix$token$errorSeparator$error$responseTimeSeparator$responseTime" +
                    "$statusSeparator$status)"
        }

        companion object {
            private val toStringPrefix: String = SdkAuthViewModelFactory.decryptString("")
            private val errorSeparator: String = SdkAuthViewModelFactory.decryptString("")
            private val statusSeparator: String = SdkAuthViewModelFactory.decryptString("")
            private val responseTimeSeparator: String = SdkAuthViewModelFactory.decryptString("")
        }
    }

    /**
     * Fetch reCAPTCHA token and handle result in callback.
     */
    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).execute()
    }

    /**
     * Check if device can do recaptcha.
     */
    fun canDoRecaptcha() = RecaptchaRequestHandler.canDoRecaptcha(activity).value >= 0

}
