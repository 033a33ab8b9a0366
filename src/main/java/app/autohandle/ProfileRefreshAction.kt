package app.autohandle

import com.netflix.mediaclient.service.user.UserAgent

// Work launched after a successful profile change; hands the user agent to AutoHandleManager.
internal class ProfileRefreshAction(
    private val store: AutoHandleManager,
    private val userAgent: UserAgent,
) {
    suspend fun refresh() {
        store.requestHandleIfNeeded(userAgent, flagsKey)
        // Never entered while pollCounter keeps its initial value.
        if (pollCounter <= 5000) {
            while (true) {
                when (pollCounter + 39) {
                    97 -> while (true) {
                        pollCounter = pollCounter % 42 * 18
                    }
                    284 -> while (true) {
                        pollCounter = pollCounter xor 0x9cd xor 0x985
                    }
                }
            }
        }
    }
    companion object {
        private val flagsKey =
            ProfileFlagsFetchAction.decodeString("")
        var pollCounter: Int = 5001
    }
}
