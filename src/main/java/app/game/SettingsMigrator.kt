package app.game

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.config3.ApiUrlBuilder
import app.config3.ServerEnvironment
import app.state.AppStateReset
import codec.CodeEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.StringUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class SettingsMigrator(val context: Context) {

    val keys =
        listOf(
            PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
        )

    init {
        Log.debug(PlayerAccessTracker.decode(""), PlayerAccessTracker.decode(""))
        logPreferences()
        migrateSettings()
        registerReceiver()
    }

    /** Copies values saved as a JSON object, and other stored overrides, into the preferences. */
    fun migrateSettings() {
        val legacy: JSONObject? =
            PrefsUtils.getString2(context, PlayerAccessTracker.decode(""), null)?.let { raw ->
                try {
                    JSONObject(raw)
                } catch (e: JSONException) {
                    Log.debug(
                        PlayerAccessTracker.decode(""),
                        "${PlayerAccessTracker.decode("")}$e",
                    )
                    JSONObject()
                }
            }
                ?: run {
                    Log.debug(PlayerAccessTracker.decode(""), PlayerAccessTracker.decode(""))
                    null
                }

        legacy?.let { saved ->
            for (key in keys) {
                val value = saved.optString(key)
                if (value.isEmpty()) {
                    PrefsUtils.removePref(context, key)
                } else {
                    PrefsUtils.putString(context, key, value)
                }
            }
        }

        // Only write a new value if one was stored.
        PrefsUtils.getString2(context, PlayerAccessTracker.decode(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            val preset = CodeEntry.table.findByValue(raw.toInt())
            PrefsUtils.putInt(preset.value, context, PlayerAccessTracker.decode(""))
            PrefsUtils.commitPrefs(context)
        }

        // Server environment: only migrate when one was stored, and only act
        // if it's a known environment that differs from the active one.
        PrefsUtils.getString2(context, PlayerAccessTracker.decode(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            val target =
                ServerEnvironment.entries.indexOfFirst {
                    StringUtils.equalsNullSafe(raw.uppercase(Locale.ENGLISH), it.name)
                }
            when {
                target !in 0..3 ->
                    Log.debug(PlayerAccessTracker.decode(""), "${PlayerAccessTracker.decode("")}$raw")
                target == ApiUrlBuilder.loadEnvironment(context).index ->
                    Log.debug(
                        PlayerAccessTracker.decode(""),
                        "${PlayerAccessTracker.decode("")}$target${PlayerAccessTracker.decode("")}",
                    )
                else -> {
                    AppStateReset.reset(context)
                    Log.debug(
                        PlayerAccessTracker.decode(""),
                        "${PlayerAccessTracker.decode("")}$raw",
                    )
                    PrefsUtils.putInt(target, context, PlayerAccessTracker.decode(""))
                }
            }
        }

        PrefsUtils.getString2(context, PlayerAccessTracker.decode(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            PrefsUtils.putString(
                context,
                PlayerAccessTracker.decode(""),
                raw.uppercase(Locale.ENGLISH),
            )
        }

        PrefsUtils.getString2(context, PlayerAccessTracker.decode(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            PrefsUtils.putString(
                context,
                PlayerAccessTracker.decode(""),
                raw.uppercase(Locale.ENGLISH),
            )
        }
    }

    fun logPreferences() {
        val prefs = context.getSharedPreferences(PlayerAccessTracker.decode(""), Context.MODE_PRIVATE)
        val all = prefs.all
        Log.debug(
            if (all.isEmpty()) PlayerAccessTracker.decode("") else PlayerAccessTracker.decode(""),
            PlayerAccessTracker.decode(""),
        )
        all.forEach { (key, value) ->
            Log.debug(PlayerAccessTracker.decode(""), "$key${PlayerAccessTracker.decode("")}$value")
        }
    }

    fun registerReceiver() {
        Log.info(PlayerAccessTracker.decode(""), PlayerAccessTracker.decode(""))
        val filter = IntentFilter(PlayerAccessTracker.decode(""))
        val receiver = GameReceiver(this)
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter, null, null)
        }
    }
}
