package telemetry

import app.config2.AccountStateKey
import com.netflix.games.performance.telemetry.TelemetryStore
import com.netflix.mediaclient.service.user.UserAgent

// Game telemetry may be attributed to the player only while a user is logged in on the account.
internal class TelemetryAccountSource(val accountKey: AccountStateKey) : TelemetryStore {

    override fun shouldEnablePlayerAttribution(): Boolean =
        (accountKey.locator?.findAgent(UserAgent::class.java) as UserAgent?)?.isUserLoggedIn() ?: false
}
