package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

abstract class UserAgentCallback {

    abstract fun onUserAgentReady(userAgent: UserAgent)

    abstract fun onFailure(status: Status)
}
