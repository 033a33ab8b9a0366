/*
 * Keeps crash-report state in memory: a CrashReporterConfig that is replaced with a copy on each
 * change, a synchronized breadcrumb list and a concurrent attribute map. init must run before
 * getConfig or any lifecycle or user update, because config is lateinit and reading it earlier
 * throws UninitializedPropertyAccessException. init registers this object as the session's
 * lifecycle listener, so foreground and background transitions rewrite the config. Each rewrite is
 * passed to the single ConfigChangeListener if one is set.
 */
package app.crashreporting

import android.content.Context
import app.device.DeviceInfoBase
import app.session.AccountState
import app.session.ActivityTracker
import app.session.LifecycleCallbacks
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.mediaclient.util.BuildInfo
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class DefaultCrashReporter(appId: String) : Breadcrumbs, LifecycleCallbacks {
    /**
     * A name-based UUID built from the bytes of a fixed decoded string, so the value is the same
     * on every run and for every instance.
     */
    val symbolicationId = UUID.nameUUIDFromBytes(CrashReporterProvider.decodeString("").toByteArray()).toString()
    private lateinit var config: CrashReporterConfig
    var configChangeListener: ConfigChangeListener? = null
    /**
     * The synchronized wrapper keeps adds from several threads from being lost, but iterating the
     * list still requires holding its lock.
     */
    val breadcrumbs: MutableList<String> = Collections.synchronizedList(ArrayList())
    val attributes: MutableMap<String, String> = ConcurrentHashMap()

    fun getConfig(): CrashReporterConfig {
        return config
    }
    fun init(
        context: Context,
        sessionState: ActivityTracker,
        appId: String
    ) {
        val appContext = context.getApplicationContext()
        val enabled = sessionState.getColumnName()
        val salt = CrashReporterConfig.hashGuard
        val packageId = appContext.packageName
        val appVersion = AppVersionInfo.getVersionName(appContext)
        val versionCode = AppVersionInfo.getVersionCode(appContext)
        val deviceId = DeviceInfoBase.buildDeviceName()
        val shipBuildId = BuildInfo.getBuildId()
        config = CrashReporterConfig(
            appId,
            packageId,
            appVersion,
            versionCode,
            deviceId,
            shipBuildId,
            null,
            enabled,
        )
        // Registered after config is assigned, so a callback that arrives immediately finds config
        // already set.
        sessionState.addListener(this)
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString("") + appId
        )
    }

    override fun onForeground(state: AccountState?) {
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString(
                ""
            )
        )
        // config is replaced rather than mutated, and the listener then receives the new value.
        config = config.copy(applicationIsInForeground = true)
        configChangeListener?.onConfigChanged(getConfig())
    }

    override fun onBackground(state: AccountState?) {
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString(
                ""
            )
        )
        config = config.copy(applicationIsInForeground = false)
        configChangeListener?.onConfigChanged(getConfig())
    }

    fun setUserId(userId: String?) {
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString(
                ""
            ) + userId
        )
        // A null userId is stored as a null playerId.
        config = config.copy(playerId = userId)
        configChangeListener?.onConfigChanged(getConfig())
    }

    override fun addAttribute(key: String, value: String) {
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString(
                ""
            ) + key + CrashReporterProvider.decodeString(
                ""
            ) + value + CrashReporterProvider.decodeString("")
        )
        // A repeated key overwrites the previous value.
        attributes[key] = value
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString("")
        )
        breadcrumbs.add(breadcrumb)
    }

    /**
     * The throwable is neither stored nor forwarded here; CrashReporterImpl sends handled
     * exceptions to CrashReporter instead.
     */
    override fun logHandledException(throwable: Throwable) {
        Log.a(
            CrashReporterProvider.decodeString(""),
            CrashReporterProvider.decodeString("")
        )
    }

}
