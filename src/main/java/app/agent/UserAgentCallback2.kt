package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

interface UserAgentCallback2 {

    fun onAgentReady(agent: UserAgent)

    fun onAgentError(status: Status)
}
