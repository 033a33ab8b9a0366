package app.config2

import android.content.Context
import app.graphql.types.LocationValue
import app.graphql.types.Region
import app.graphql6.ItemData3
import app.graphql6.ItemListData
import app.graphql6.SsoConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.JsonMapper
import com.netflix.mediaclient.util.PrefsUtils

/**
 * Provides the config using SharedPreferences.
 *
 * If nothing is stored in SharedPreferences, returns the default,
 * otherwise fills the stored config's missing values from the default.
 */
class ConfigStore(val context: Context) {

    /**
     * Gets an instance of Config.
     *
     * Returns it from cache or reads it from SharedPreferences, falling back to the default.
     */
    fun getConfig(): ItemData3 {
        if (!::cachedConfig.isInitialized) {
            cachedConfig = loadConfig()
        }
        return cachedConfig
    }

    /**
     * Saves the config to SharedPreferences.
     *
     * If config is null, nothing is saved. A failure is reported together with the config.
     *
     * @param config The updated config
     */
    fun saveConfig(config: ItemData3?) {
        val logPrefix = ConfigStrings.decode("")
        if (config == null) return
        try {
            val json = JsonMapper.gson.toJson(config)
            Log.debug(ConfigStrings.decode(""), logPrefix + json)
            PrefsUtils.putString(context, ConfigStrings.decode(""), json)
        } catch (e: Exception) {
            errorReporter.reportError(ConfigStrings.decode("") + config, e)
        }
    }

    fun loadConfig(): ItemData3 {
        val json = PrefsUtils.getString2(context, ConfigStrings.decode(""), null)
        if (json.isNullOrEmpty()) {
            return defaultConfig
        }
        val message = ConfigStrings.decode("") + json
        Log.debug(ConfigStrings.decode(""), message)
        return try {
            mergeConfigs(JsonMapper.gson.fromJson(json, ItemData3::class.java), defaultConfig)
        } catch (e: Exception) {
            errorReporter.reportError(ConfigStrings.decode("") + json, e)
            defaultConfig
        }
    }

    lateinit var cachedConfig: ItemData3

    companion object{
        @JvmField
        val errorReporter = ErrorReporter

        /**
         * Fills the null values of config from default; missing SSO values
         * are taken from the built-in default config.
         */
        @JvmStatic
        fun mergeConfigs(config: ItemData3, default: ItemData3) =
                ItemData3(
                        sso = config.sso?.let {
                            val defaultSso = defaultConfig.sso!!
                            SsoConfig(
                                    isDeviceIdTokenDisabled = it.isDeviceIdTokenDisabled
                                        ?: defaultSso.isDeviceIdTokenDisabled,
                                    isSharedLogoutDisabled = it.isSharedLogoutDisabled
                                        ?: defaultSso.isSharedLogoutDisabled,
                                    isSsoDisabled = it.isSsoDisabled ?: defaultSso.isSsoDisabled,
                                    ssoRevokedAppPackages = it.ssoRevokedAppPackages
                                        ?: defaultSso.ssoRevokedAppPackages)
                        } ?: defaultConfig.sso,
                        items = config.items ?: default.items,
                        location = config.location ?: default.location,
                        region = config.region ?: default.region,
                        flag1 = config.flag1 ?: default.flag1,
                        flag2 = config.flag2 ?: default.flag2,
                        flag3 = config.flag3 ?: default.flag3,
                        flag4 = config.flag4 ?: default.flag4)

        @JvmField
        val defaultConfig = ItemData3(
                sso = SsoConfig(
                        isDeviceIdTokenDisabled = false,
                        isSharedLogoutDisabled = false,
                        isSsoDisabled = false,
                        ssoRevokedAppPackages = emptyList()),
                items = ItemListData(100, 0, 0, 0, 0, 0),
                location = LocationValue.DEFAULT,
                region = Region.DEFAULT,
                flag1 = false,
                flag2 = false,
                flag3 = true,
                flag4 = true)
    }
}
