/*
 * Reschedules the platform's retry task whenever a broadcast arrives. Each receive removes any
 * pending posts of platform.retryRunnable from the platform handler and posts it again with a
 * one-second delay. A burst of broadcasts therefore leaves a single run, about a second after the
 * last one.
 */
package app.agent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformImpl

class RetryReceiver(private val platform: NetflixPlatformImpl) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(logTag, receiverLogMessage)

        val handler = platform.handler
        handler.removeCallbacks(platform.retryRunnable)

        val postHandler = platform.handler
        // The delay is 1000 ms and restarts on every broadcast because of the removal just above.
        postHandler.postDelayed(platform.retryRunnable, 1000L)
    }

    companion object {
        var contextParamName: String = ""
        var intentParamName: String = ""
        var logTag: String = ""
        var handlerFieldName: String = ""
        var receiverLogMessage: String = ""

        init {
            StringCipher.cipherSeed = 2895
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) {
                initStrings(false)
            }
            receiverLogMessage = StringCipher.decodeString("")
            contextParamName = StringCipher.decodeString("")
            intentParamName = StringCipher.decodeString("")
            logTag = StringCipher.decodeString("")
            handlerFieldName = StringCipher.decodeString("")
        }
    }
}
