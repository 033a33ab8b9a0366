package app.config3

import app.session.DefaultStatus
import app.session.ErrorInfo
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import app.config3.FeatureFlagsStoreCallback.Companion.decodeString
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes WidevineDeviceAuthAgent.requestDeviceId with the outcome of the DRM key request.
internal class AchievementService(
    private val startTime: Long,
    private val continuation: Continuation<DefaultStatus>,
    private val agent: WidevineDeviceAuthAgent
) : AgentConfig {

    override fun onKeysReady() {
        Log.info("".decodeString(), "".decodeString(), System.currentTimeMillis() - startTime)
        continuation.resume(StatusCodes.SUCCESS)
    }

    override fun onError(error: ErrorInfo) {
        Log.info("".decodeString(), "".decodeString(), System.currentTimeMillis() - startTime)
        continuation.resume(error as DefaultStatus)
    }
}
