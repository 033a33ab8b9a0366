/*
 * Runs messages on the given looper like a plain Handler, but catches any Exception thrown while
 * dispatching, so it does not propagate out of the handler. The exception is reported to the
 * listener with code -1.
 */
package app.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

class SafeHandler(
    looper: Looper,
    val listener: ErrorListener
) : Handler(looper) {

    override fun dispatchMessage(message: Message) {
        // The catch casts the listener to StatsReporter, so reporting works only when the
        // ErrorListener passed in is a StatsReporter.
        try {
            super.dispatchMessage(message)
        } catch (e: Exception) {
            (listener as StatsReporter).reportError(-1, e)
        }
    }

    companion object {
        lateinit var messageTag: String
        lateinit var listenerTag: String
        lateinit var looperTag: String

        init {
            NetworkMonitor.revision = 2054
            initStrings(false)
        }

        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            messageTag = NetworkMonitor.decodeString("")
            listenerTag = NetworkMonitor.decodeString("")
            looperTag = NetworkMonitor.decodeString("")
        }
    }
}
