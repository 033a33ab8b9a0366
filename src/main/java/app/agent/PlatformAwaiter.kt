package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import kotlinx.coroutines.suspendCancellableCoroutine

// Waits until the platform has started (or failed to) and returns how it went.
object PlatformAwaiter {
    @JvmStatic
    suspend fun awaitInitialization(platform: NetflixPlatform): Status {
        return suspendCancellableCoroutine { continuation ->
            val listener = UserAgentContinuation(continuation, platform)
            continuation.invokeOnCancellation { platform.removeListener(listener) }
            platform.a(listener)
        }
    }
}
