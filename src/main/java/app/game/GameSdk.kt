/*
 * Constructing a GameSdk performs startup in a fixed order. First it initializes the crash
 * reporter with the app context, storage handle and device id. Next it turns logging on according
 * to manifest metadata. Then it installs CrashReporter through initLibraries, and finally it
 * initializes the tracker holder with the platform. initLibraries can also be called on its own
 * from the companion.
 */
package app.game

import app.game.security.SecureKeyStore
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import app.agent.AgentRegistry
import app.crashreporting.CrashReporterProvider
import app.crashreporting.DefaultCrashReporter
import app.envelope.AppContextHolder
import app.metrics.AppServices
import app.metrics.TrackerHolder
import app.netcache.CrashReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

class GameSdk(
    val gameAppContext: GameAppContext,
    val platform: NetflixPlatform
) {

    companion object {
        @JvmStatic
        fun initLibraries(context: Context) {
            val context2 = context
            // Wraps the given context in AppContextHolder before installing CrashReporter.
            CrashReporter.install(AppContextHolder(context2))
       }
    }
     init {
        val gameAppContext = gameAppContext
        val platform = platform
        // The constructor throws ClassCastException unless the provider returns a
        // DefaultCrashReporter and the registry is an AgentRegistry.
        val crashReporter = CrashReporterProvider.getCrashReporter()
        val applicationContext = gameAppContext.getContext()
        val deviceId = gameAppContext.getDeviceId()
        val storgaeHandle =
            (platform.getAgentRegistry() as AgentRegistry)
                .getStorageHandle()
        (crashReporter as DefaultCrashReporter).init(
            applicationContext,
            storgaeHandle,
            deviceId
        )
          try {
            val packageManager = gameAppContext.getContext().packageManager
            val packageName = gameAppContext.getPackageName()
            // 128 is PackageManager.GET_META_DATA; without that flag applicationInfo.metaData is
            // not filled in.
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, 128)
            val bundle: Bundle? = applicationInfo.metaData
            // Logging is enabled only when the metadata boolean is true. A missing key or a null
            // bundle leaves logging as it was.
            if(bundle != null && bundle.getBoolean(SecureKeyStore.decodeString(""), false) ) {
                Log.enableLogging()
            }
        } catch (name: PackageManager.NameNotFoundException) {
            name.printStackTrace()
            Log.enableLogging()
        }
        com.netflix.mediaclient.Log.info(SecureKeyStore.decodeString(""), SecureKeyStore.decodeString(""))
        com.netflix.mediaclient.Log.debug(SecureKeyStore.decodeString(""), SecureKeyStore.decodeString(""))
        val applicationContext2 = gameAppContext.getContext()
        // This runs after the DefaultCrashReporter init and before the tracker holder is
        // initialized with the platform.
        initLibraries(applicationContext2)
        val trackerHolder: TrackerHolder = AppServices.trackerHolder
        val applicationContext3 = gameAppContext.getContext()
        trackerHolder.initialize(applicationContext3, platform)

        com.netflix.mediaclient.Log.debug(SecureKeyStore.decodeString(""), SecureKeyStore.decodeString(""))
    }
}
