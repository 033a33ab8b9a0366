// Stand-in for the reCAPTCHA client: reCAPTCHA is not available here, so every attestation call fails.
package com.google.android.gms.recaptcha

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    @JvmStatic
    fun getClient(context: Context): RecaptchaClient = RecaptchaClient(context.applicationContext ?: context)
}

class RecaptchaClient internal constructor(private val context: Context) {

    fun init(siteKey: String): Task<RecaptchaHandle> = Tasks.forException(unavailable())

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> = Tasks.forException(unavailable())

    /** Releases [handle]; answers whether a handle was open (none ever is here). */
    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(false)

    private fun unavailable() = UnsupportedOperationException("reCAPTCHA is not available for ${context.packageName}")
}

class RecaptchaHandle(val siteKey: String)

class RecaptchaAction(val action: String)

class RecaptchaResultData(val tokenResult: String)
