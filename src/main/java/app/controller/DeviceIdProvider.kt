/*
 * Tracks elapsed session time and hands out a device id held in an IdCacheState. Timing is a
 * running span from startTime plus accumulatedMillis, and a startTime of 0 means no span is
 * running. The id comes from a preference when one is stored and from a random UUID otherwise, and
 * it is dropped once its cache window has passed.
 */
package app.controller

import app.agent.StringCipher
import android.content.Context
import app.identity.PersistentIdStore
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.SessionClock
import java.util.UUID

/**
 * Provides the device identifier and the elapsed session time.
 */
class DeviceIdProvider(context: Context) {
    val idCache = IdCacheState(context)
    val fallbackIdStore = PersistentIdStore(context)
    /**
     * Example: accumulatedMillis 2000, startTime 10000 and a clock reading of 13000 give 2000 +
     * 3000 = 5000.
     */
    fun getElapsedMillis(): Long {
        val elapsed = if (startTime > 0L) SessionClock.getElapsedTime() - startTime else 0L
        return accumulatedMillis + elapsed
    }
    var startTime: Long = 0L
    var accumulatedMillis: Long = 0L

    /**
     * The elapsed time is measured from lastFetchTime and is 0 when that was never set. At or
     * beyond the window the id is cleared and this call returns null; otherwise a missing id is
     * rebuilt and a present one is returned unchanged.
     */
    fun getOrCreateDeviceId(): String? {
        val idCacheState = idCache

        val elapsed = if (idCacheState.lastFetchTime > 0L) {
            SessionClock.getElapsedTime() - idCacheState.lastFetchTime
        } else {
            0L
        }

        if (elapsed >= idCacheState.cacheDuration) {
            idCacheState.cachedId = null
            // Runs only when the shared counter has left its initial value.
            if (tickCounter <= 8242) {
                while (true) {
                    val counter = tickCounter
                    val next = counter + 52
                    if (next != 37) {
                        if (next != 112) {
                            if (next == 172) {
                                tickCounter = counter % 11
                                break
                            }
                            if (next != 303) continue
                        } else {
                            tickCounter = counter * 47
                        }
                        tickCounter = (tickCounter shr 3) % 64 + counter
                    }
                    tickCounter %= 1
                }
            }
        } else if (idCacheState.cachedId == null) {
            // The UUID is only a fallback: a stored preference value replaces it immediately, so
            // the same stored id survives cache resets.
            idCacheState.cachedId = UUID.randomUUID().toString()

            val storedId = PrefsUtils.getString2(
                idCacheState.context,
                deviceIdKey,
                null
            )

            if (storedId != null) {
                Log.a(idCacheState.logTag, idFoundPrefix + storedId)
                idCacheState.cachedId = storedId
            }

            Log.a(
                idCacheState.logTag,
                idLogPrefix + idCacheState.cachedId
            )
        }

        // Null only on the call that expired the cache, or on a later one before a new id is set.
        return idCacheState.cachedId
    }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var deviceIdKey: String
        private lateinit var idFoundPrefix: String
        private lateinit var idLogPrefix: String

        @JvmField
        var tickCounter = 8243

        @JvmStatic
        fun initIdStrings(flag: Boolean) {
            if (flag) {
                initIdStrings(false)
            }
            idFoundPrefix = StringCipher.decodeString("")
            deviceIdKey = StringCipher.decodeString("")
            contextParamName = StringCipher.decodeString("")
            idLogPrefix = StringCipher.decodeString("")
        }

        init {
            initIdStrings(false)
        }
    }
}
