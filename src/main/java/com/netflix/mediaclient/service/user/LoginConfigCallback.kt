/*
 * Takes the outcome of one login-configuration fetch started by LoginConfigManager and hands it
 * back to that manager. Both paths first clear the manager's pendingRequest, so a later
 * requestLoginConfig can start a new fetch. On success the data is stored in memory and as JSON in
 * preferences before the manager notifies its callbacks. On failure it falls back to any cached
 * copy and reports that copy as a success.
 */
package com.netflix.mediaclient.service.user

import app.account.sync.LoginConfigListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonMapper
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class LoginConfigCallback(
    private val manager: LoginConfigManager
) : LoginConfigListener {

    override fun onFailure(status: Status) {
        manager.pendingRequest = null
        // A failed fetch still reports success when an in-memory or preference-stored copy exists.
        // Listeners see the failure status only when neither is available.
        val cached = manager.loadCachedConfig()
        if (cached == null) {
            manager.notifyFailure(status)
        } else {
            Log.d(LoginConfigCallback.TAG, LoginConfigCallback.MSG_USING_CACHED_CONFIG)
            manager.notifySuccess(cached)
        }
    }

    override fun onSuccess(data: NgpLoginConfigurationQuery.Data) {
        manager.pendingRequest = null
        // Set before notifying, so a later failure can reuse this data through loadCachedConfig
        // without reading preferences.
        manager.cachedData = data
        // Stored as Gson JSON so that loadCachedConfig can rebuild the same type with the same
        // mapper after the process restarts.
        PrefsUtils.putString(
            manager.context,
            LoginConfigCallback.PREFS_CONFIG_KEY,
            JsonMapper.gson.toJson(data)
        )
        manager.notifySuccess(data)
    }

    companion object {
        private lateinit var TAG: String
        private lateinit var MSG_USING_CACHED_CONFIG: String
        private lateinit var PREFS_CONFIG_KEY: String

        init {
            // The lateinit keys and log strings below are filled here, when the class is
            // initialised, before any callback method can read them.
            StringDecodingContinuation.decodeState = 4524
            initStrings(false)
        }

        /**
         * When z is true the three fields are assigned twice, first by the nested call and then
         * again here; the result is the same.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            PREFS_CONFIG_KEY = StringDecodingContinuation.decodeString("")
            TAG = StringDecodingContinuation.decodeString("")
            MSG_USING_CACHED_CONFIG = StringDecodingContinuation.decodeString("")
        }
    }
}
