/*
 * Bridges a user-agent callback to a suspended coroutine: it resumes the continuation with OK when
 * the agent is ready, or with the error status. In both cases it then removes itself as a platform
 * listener, so one instance resumes its continuation once per callback it receives before removal.
 */
package app.agent

import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CancellableContinuation

class UserAgentContinuation(private val continuation: CancellableContinuation<Status>,
                             private val platform: NetflixPlatform) : UserAgentCallback2 {

    override fun onAgentError(status: Status) {
        // A null status from the caller is replaced by NO_STATUS, so the continuation always
        // resumes with a value.
        continuation.resumeWith(Result.success(status ?: StatusCodes.NO_STATUS))
        platform.removeListener(this)
    }

    override fun onAgentReady(agent: UserAgent) {
        continuation.resumeWith(Result.success(StatusCodes.OK))
        platform.removeListener(this)
    }

    companion object {
        lateinit var userParamName: String

        init {
            StringCipher.cipherSeed = 2895
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) {
                initStrings(false)
            }
            userParamName = StringCipher.decodeString("")
        }
    }
}
