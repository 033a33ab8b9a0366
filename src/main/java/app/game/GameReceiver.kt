package app.game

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

        when (action.hashCode()) {
            1005954983 -> if (action == expectedAction) {
                // fall through to handle
            } else {
                return
            }
            else -> return
        }

        com.netflix.mediaclient.Log.warn(logTag, logMessage)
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
            logMessage = GameStringDecryptor.decrypt("")
            expectedAction = GameStringDecryptor.decrypt("")
            intentParamName = GameStringDecryptor.decrypt("")
            contextParamName = GameStringDecryptor.decrypt("")
            logTag = GameStringDecryptor.decrypt("")
        }

        init {
            initStrings(false)
        }
    }
}
