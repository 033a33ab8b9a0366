package app.controller

import app.session.AccountState
import app.session.LifecycleCallbacks

// Starts the gameplay session and its heartbeat when the app comes to the foreground, stops it in the background.
class GameSessionListener(private val reporter: GameSessionReporter) : LifecycleCallbacks {

    override fun onForeground(provider: AccountState) {
        reporter.refreshSessionState()
        reporter.handler.post(reporter.heartbeatRunnable)
    }

    override fun onBackground(provider: AccountState) {
        if (reporter.gameplayActive.get()) {
            reporter.stopGameplay(backgroundReason)
        }
    }

    companion object {
        private const val backgroundReason = "background"
    }
}
