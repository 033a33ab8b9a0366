/*
 * Receives broadcasts and acts only on the single action held in expectedAction. For that action
 * it logs a warning, then asks the SettingsMigrator to log preferences and then to migrate
 * settings, in that order. Every other action, or a missing action, returns without doing
 * anything.
 */
package app.game

import app.game.security.SecureKeyStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log

internal class GameReceiver(
    private val settingsHost: SettingsMigrator
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == null) return

        // The hash comparison only filters; the string equality with expectedAction decides. An
        // action whose hash matches but whose text differs still returns.
        when (action.hashCode()) {
            1005954983 -> if (action == expectedAction) {
                // fall through to handle
            } else {
                return
            }
            else -> return
        }

        com.netflix.mediaclient.Log.warn(logTag, logMessage)
        // logPreferences is called before migrateSettings.
        settingsHost.logPreferences()
        settingsHost.migrateSettings()
    }

    companion object {
        lateinit var logMessage: String

        lateinit var expectedAction: String

        lateinit var contextParamName: String

        lateinit var intentParamName: String

        lateinit var logTag: String

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            logMessage = SecureKeyStore.decodeString("")
            expectedAction = SecureKeyStore.decodeString("")
            intentParamName = SecureKeyStore.decodeString("")
            contextParamName = SecureKeyStore.decodeString("")
            logTag = SecureKeyStore.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
