package app.agent

import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Waits until the platform has started (or failed to) and returns how it went.
object PlatformAwaiter {
    @JvmStatic
    suspend fun awaitInitialization(platform: NetflixPlatform): Status {
        return suspendCancellableCoroutine { continuation ->
            val listener = object : UserAgentCallback2 {
                override fun onAgentReady(agent: UserAgent) {
                    platform.removeListener(this)
                    if (continuation.isActive) continuation.resume(StatusCodes.OK)
                }

                override fun onAgentError(status: Status) {
                    platform.removeListener(this)
                    if (continuation.isActive) continuation.resume(status)
                }
            }
            continuation.invokeOnCancellation { platform.removeListener(listener) }
            platform.a(listener)
        }
    }
}
