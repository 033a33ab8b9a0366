/*
 * Reads override values from shared preferences as soon as a SettingsMigrator is built and writes
 * them into the app's own preference keys. The init block runs in a fixed order: it logs every
 * stored preference, then migrates, then registers a GameReceiver for one intent action and hands
 * it this instance. Migration first copies each name in keys out of a stored JSON object string.
 * It then handles four single overrides: a numeric code looked up in CodeEntry.table, a server
 * environment name, and two strings that are stored upper-cased.
 */
package app.game

import app.game.security.SecureKeyStore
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

    /**
     * Seven preference names that the JSON migration either copies or clears.
     */
    val keys =
        listOf(
            SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
        )

    init {
        Log.debug(SecureKeyStore.decodeString(""), SecureKeyStore.decodeString(""))
        logPreferences()
        migrateSettings()
        registerReceiver()
    }

    /** Copies values saved as a JSON object, and other stored overrides, into the preferences. */
    fun migrateSettings() {
        // A stored string that fails to parse still yields an empty JSONObject, so every name in
        // keys is removed. Only a missing string gives null and skips the copy loop.
        val legacy: JSONObject? =
            PrefsUtils.getString2(context, SecureKeyStore.decodeString(""), null)?.let { raw ->
                try {
                    JSONObject(raw)
                } catch (e: JSONException) {
                    Log.debug(
                        SecureKeyStore.decodeString(""),
                        "${SecureKeyStore.decodeString("")}$e",
                    )
                    JSONObject()
                }
            }
                ?: run {
                    Log.debug(SecureKeyStore.decodeString(""), SecureKeyStore.decodeString(""))
                    null
                }

        legacy?.let { saved ->
            for (key in keys) {
                val value = saved.optString(key)
                // optString returns an empty string for an absent name, so a missing entry and an
                // empty one both clear the preference instead of leaving the old value.
                if (value.isEmpty()) {
                    PrefsUtils.removePref(context, key)
                } else {
                    PrefsUtils.putString(context, key, value)
                }
            }
        }

        // Only write a new value if one was stored.
        PrefsUtils.getString2(context, SecureKeyStore.decodeString(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            val preset = CodeEntry.table.findByValue(raw.toInt())
            PrefsUtils.putInt(preset.value, context, SecureKeyStore.decodeString(""))
            PrefsUtils.commitPrefs(context)
        }

        // Server environment: only migrate when one was stored, and only act
        // if it's a known environment that differs from the active one.
        PrefsUtils.getString2(context, SecureKeyStore.decodeString(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            val target =
                ServerEnvironment.entries.indexOfFirst {
                    // Matching ignores case because the stored name is upper-cased with the
                    // English locale and compared to the enum names, so "abc" matches an entry
                    // named ABC. indexOfFirst gives -1 when no entry matches.
                    StringUtils.equalsNullSafe(raw.uppercase(Locale.ENGLISH), it.name)
                }
            when {
                // Both -1 (no match) and any index above 3 land here, so they are only logged and
                // nothing is written.
                target !in 0..3 ->
                    Log.debug(SecureKeyStore.decodeString(""), "${SecureKeyStore.decodeString("")}$raw")
                // If the index equals the environment already loaded, the change is only logged,
                // with no reset and no write.
                target == ApiUrlBuilder.loadEnvironment(context).index ->
                    Log.debug(
                        SecureKeyStore.decodeString(""),
                        "${SecureKeyStore.decodeString("")}$target${SecureKeyStore.decodeString("")}",
                    )
                else -> {
                    // AppStateReset.reset runs before the new environment index is written.
                    AppStateReset.reset(context)
                    Log.debug(
                        SecureKeyStore.decodeString(""),
                        "${SecureKeyStore.decodeString("")}$raw",
                    )
                    PrefsUtils.putInt(target, context, SecureKeyStore.decodeString(""))
                }
            }
        }

        // The English locale keeps upper-casing independent of the device locale; under a Turkish
        // locale, for example, "i" would become a dotted capital I.
        PrefsUtils.getString2(context, SecureKeyStore.decodeString(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            PrefsUtils.putString(
                context,
                SecureKeyStore.decodeString(""),
                raw.uppercase(Locale.ENGLISH),
            )
        }

        PrefsUtils.getString2(context, SecureKeyStore.decodeString(""), null).takeUnless { StringUtils.isEmpty(it) }?.let { raw ->
            PrefsUtils.putString(
                context,
                SecureKeyStore.decodeString(""),
                raw.uppercase(Locale.ENGLISH),
            )
        }
    }

    fun logPreferences() {
        // Logs every entry of one named preferences file at debug level, and the tag it uses
        // depends on whether that file is empty.
        val prefs = context.getSharedPreferences(SecureKeyStore.decodeString(""), Context.MODE_PRIVATE)
        val all = prefs.all
        Log.debug(
            if (all.isEmpty()) SecureKeyStore.decodeString("") else SecureKeyStore.decodeString(""),
            SecureKeyStore.decodeString(""),
        )
        all.forEach { (key, value) ->
            Log.debug(SecureKeyStore.decodeString(""), "$key${SecureKeyStore.decodeString("")}$value")
        }
    }

    fun registerReceiver() {
        Log.info(SecureKeyStore.decodeString(""), SecureKeyStore.decodeString(""))
        val filter = IntentFilter(SecureKeyStore.decodeString(""))
        val receiver = GameReceiver(this)
        // From API 33, registering for non-system broadcasts requires an export flag, and
        // RECEIVER_EXPORTED lets other apps send this action. Older versions use the overload with
        // no permission and a null handler, which delivers on the main thread.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter, null, null)
        }
    }
}
