package app.config3

import app.config3.FeatureFlagsStoreCallback.Companion.decodeString
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes WidevineDeviceAuthAgent.loadDeviceId with the device id token read from the store.
internal class AchievementErrorCode(
    private val startTime: Long,
    private val agent: WidevineDeviceAuthAgent,
    private val continuation: Continuation<String?>
) {

    fun onDeviceIdRead(blob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        Log.verbose("".decodeString(), "".decodeString(), System.currentTimeMillis() - startTime, blob)
        continuation.resume(blob?.deviceIdToken)
    }
}
