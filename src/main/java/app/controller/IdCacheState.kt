/*
 * Holds the mutable id cache for DeviceIdProvider: the id, when it was fetched (0 means never,
 * which keeps the expiry check at 0) and a fixed window of 300000 ms. logTag is copied from the
 * companion when an instance is built.
 */
package app.controller

import app.agent.StringCipher
import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Holds the cached device identifier together with its expiry window.
 */
class IdCacheState(val context: Context) {
    var lastFetchTime = 0L
    val cacheDuration = TimeUnit.MINUTES.toMillis(5)
    var cachedId: String? = null
    val logTag: String = defaultLogTag

    companion object {
        private lateinit var contextParamName: String
        private lateinit var defaultLogTag: String

        @JvmStatic
        fun initIdCacheState(flag: Boolean) {
            if (flag) {
                initIdCacheState(false)
            }
            contextParamName = StringCipher.decodeString("")
            defaultLogTag = StringCipher.decodeString("")
        }

        init {
            initIdCacheState(false)
        }
    }
}
