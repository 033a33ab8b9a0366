/*
 * Handles store reads of the SSO-token blob. A blob is valid only when its ssoToken is non-empty.
 * When a read completes, the time since startTime is logged with the label and the blob, and then
 * the blob, possibly null, is passed to the SsoStoreCallback. The log tag and message are produced
 * by decodeString when the companion initialises.
 */
package app.config3

import app.config3.FeatureFlagsStoreCallback.Companion.decodeString
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Store read callback for the SSO token blob.
 */
internal class SsoTokenStoreCallback(private val startTime: Long, private val label:String, private val listener: SsoStoreCallback) : NgpStoreApi.NgpStoreReadListener<NgpStoreApi.NgpSsoStoreBlob> {
    override fun isResponseValid(blob: NgpStoreApi.NgpSsoStoreBlob?): Boolean {
        return isValid(blob)
    }

    override fun onNgpStoreReadDone(blob: NgpStoreApi.NgpSsoStoreBlob?) {
        onTokenRead(blob)
    }

    private fun isValid(blob: NgpStoreApi.NgpSsoStoreBlob?): Boolean {
        return !StringUtils.isEmpty(blob?.ssoToken)
    }

    private fun onTokenRead(blob: NgpStoreApi.NgpSsoStoreBlob?) {
        // startTime must come from System.currentTimeMillis, the same clock used here, or the
        // logged duration is meaningless.
        val duration: Long = System.currentTimeMillis() - startTime
        Log.verbose(logTag, logMessage, label, duration, blob)
        listener.onSsoStoreRead(blob)
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var logMessage: String

        /**
         * Sets the shared scrambleState back to 7698 before any strings are built, which keeps the
         * decoder's state branch (taken only at 7697 or below) from running.
         */
        init {
            FeatureFlagsStoreCallback.scrambleState = 7698
            initLogStrings(false)
        }

        /**
         * With isTestMode true, the strings are assigned twice, once by the nested call and once
         * here. The result is the same either way.
         */
        fun initLogStrings(isTestMode: Boolean) {
            if (isTestMode)
                initLogStrings(false)

            logMessage = "".decodeString()
            logTag = "".decodeString()
        }
    }
}
