/*
 * Ties GameServices to the platform's user-agent callback. onAgentReady forces the lazy accessApi
 * to be built, and agent errors are ignored. The companion assigns userAgentName from
 * DecodeContinuation when the class loads.
 */
package app.activity

import app.agent.UserAgentCallback2
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

class AccessCallback(internal val games: GameServices) : UserAgentCallback2 {

  override fun onAgentError(status: Status) {
    // no-op
  }

  override fun onAgentReady(userAgent: UserAgent) {
    // Reading the lazy value makes sure the access API gets created
    val accessApi = games.accessApi.value
  }

  companion object {
    internal lateinit var userAgentName: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      userAgentName = DecodeContinuation.decodeString("")
    }
  }
}
