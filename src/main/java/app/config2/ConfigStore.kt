package app.config2

import app.agent.StringCipher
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
        val logPrefix = StringCipher.decodeString("")
        if (config == null) return
        try {
            val json = JsonMapper.gson.toJson(config)
            Log.debug(StringCipher.decodeString(""), logPrefix + json)
            PrefsUtils.putString(context, StringCipher.decodeString(""), json)
        } catch (e: Exception) {
            errorReporter.reportError(StringCipher.decodeString("") + config, e)
        }
    }

    fun loadConfig(): ItemData3 {
        val json = PrefsUtils.getString2(context, StringCipher.decodeString(""), null)
        if (json.isNullOrEmpty()) {
            return defaultConfig
        }
        val message = StringCipher.decodeString("") + json
        Log.debug(StringCipher.decodeString(""), message)
        return try {
            mergeConfigs(JsonMapper.gson.fromJson(json, ItemData3::class.java), defaultConfig)
        } catch (e: Exception) {
            errorReporter.reportError(StringCipher.decodeString("") + json, e)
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
                        ssoConfig = config.ssoConfig?.let {
                            val defaultSso = defaultConfig.ssoConfig!!
                            SsoConfig(
                                    isDeviceIdTokenDisabled = it.isDeviceIdTokenDisabled
                                        ?: defaultSso.isDeviceIdTokenDisabled,
                                    isSharedLogoutDisabled = it.isSharedLogoutDisabled
                                        ?: defaultSso.isSharedLogoutDisabled,
                                    isSsoDisabled = it.isSsoDisabled ?: defaultSso.isSsoDisabled,
                                    ssoRevokedAppPackages = it.ssoRevokedAppPackages
                                        ?: defaultSso.ssoRevokedAppPackages)
                        } ?: defaultConfig.ssoConfig,
                        itemList = config.itemList ?: default.itemList,
                        location = config.location ?: default.location,
                        region = config.region ?: default.region,
                        flagOne = config.flagOne ?: default.flagOne,
                        flagTwo = config.flagTwo ?: default.flagTwo,
                        flagThree = config.flagThree ?: default.flagThree,
                        flagFour = config.flagFour ?: default.flagFour)

        @JvmField
        val defaultConfig = ItemData3(
                ssoConfig = SsoConfig(
                        isDeviceIdTokenDisabled = false,
                        isSharedLogoutDisabled = false,
                        isSsoDisabled = false,
                        ssoRevokedAppPackages = emptyList()),
                itemList = ItemListData(100, 0, 0, 0, 0, 0),
                location = LocationValue.DEFAULT,
                region = Region.DEFAULT,
                flagOne = false,
                flagTwo = false,
                flagThree = true,
                flagFour = true)
    }
}
