/*
 * Coordinates fetching the login configuration so that a second fetch is not started while one is
 * pending, and delivers each result to every waiting callback. requestLoginConfig creates a
 * LoginConfigLoader wired to a LoginConfigCallback. That callback later clears pendingRequest and
 * calls notifySuccess or notifyFailure. Both notify methods drain the callback list under lock and
 * post delivery to the main thread. cachedData, together with a JSON copy in preferences, serves
 * as the fallback when a fetch fails.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import app.account.sync.LoginConfigLoader
import app.agent.BaseAgent
import app.deviceauth.LicenseAgentApi
import app.graphql3.GraphQlRepositoryImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonMapper
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class LoginConfigManager(
    val context: Context,
    val acmProvider: LicenseAgentApi
) {
    /**
     * Guards pendingRequest in requestLoginConfig and the callbacks list in takeCallbacks.
     */
    val lock = Any()
    /**
     * Callbacks waiting for the next result. Each drain by takeCallbacks empties the list, so a
     * callback is notified once per registration.
     */
    val callbacks = ArrayList<UserAgent.NgpLoginConfigCallback>()
    var cachedData: NgpLoginConfigurationQuery.Data? = null
    /**
     * Non-null while a fetch is running. LoginConfigCallback sets it back to null in both
     * outcomes.
     */
    var pendingRequest: LoginConfigLoader? = null
    var ready = true

    /**
     * Starts a fetch only when none is pending. A caller arriving while one is running only logs,
     * and the running fetch's result goes to every callback still registered when it completes.
     */
    fun requestLoginConfig() {
        synchronized(this.lock) {
            if (this.pendingRequest == null) {
                val loader = LoginConfigLoader(
                    this.context,
                    (this.acmProvider as BaseAgent).graphQLRepository as GraphQlRepositoryImpl,
                    LoginConfigCallback(this)
                )
                // Assigned before fetchLoginConfig, inside the lock, so a concurrent caller
                // waiting on the lock sees a pending request and does not start another.
                this.pendingRequest = loader
                loader.fetchLoginConfig()
                return
            }
            Log.d(LoginConfigManager.TAG, LoginConfigManager.MSG_REQUEST_ALREADY_RUNNING)
        }
    }

    /**
     * Prefers the in-memory copy. Otherwise it reads the JSON saved by
     * LoginConfigCallback.onSuccess, parses it with Gson and keeps the result in cachedData. A
     * missing preference returns null. A parse error is only logged, which leaves cachedData null
     * here, so null is returned.
     */
    fun loadCachedConfig(): NgpLoginConfigurationQuery.Data? {
        if (this.cachedData != null) {
            Log.d(LoginConfigManager.TAG, LoginConfigManager.MSG_CACHED_CONFIG_FOUND)
            return this.cachedData
        }
        val json = PrefsUtils.getString2(
            this.context,
            LoginConfigManager.PREFS_CACHE_KEY,
            null
        ) ?: return null
        try {
            this.cachedData = JsonMapper.gson
                .fromJson(json, NgpLoginConfigurationQuery.Data::class.java)
        } catch (e: Throwable) {
            Log.logFailure(LoginConfigManager.TAG, LoginConfigManager.MSG_JSON_PARSE_FAILED)
        }
        return this.cachedData
    }

    fun notifyFailure(status: Status) {
        Log.d(LoginConfigManager.TAG, LoginConfigManager.LOG_FAILURE_PREFIX + status)
        // The list is taken before posting, so callbacks registered after this point wait for a
        // later result instead of receiving this one.
        val list = takeCallbacks()
        MainThreadUtils.mainHandler.post { dispatchFailure(list, status) }
    }

    /**
     * The log line reads countries with a safe call, so a null list logs as null instead of
     * throwing.
     */
    fun notifySuccess(data: NgpLoginConfigurationQuery.Data) {
        Log.d(
            LoginConfigManager.TAG,
            LoginConfigManager.LOG_SUCCESS_PREFIX + data.configuration + LoginConfigManager.LOG_COUNTRY_SUFFIX + data.countries?.size
        )
        val list = takeCallbacks()
        MainThreadUtils.mainHandler.post { dispatchSuccess(list, data) }
    }

    /**
     * Copies and clears under lock, so each callback is taken by only one drain. The copy can then
     * be iterated on the main thread without holding the lock.
     */
    fun takeCallbacks(): ArrayList<UserAgent.NgpLoginConfigCallback> {
        val list = ArrayList<UserAgent.NgpLoginConfigCallback>()
        synchronized(this.lock) {
            list.addAll(this.callbacks)
            this.callbacks.clear()
        }
        return list
    }

    companion object {
        private lateinit var TAG: String
        private lateinit var LOG_FAILURE_PREFIX: String
        private lateinit var LOG_SUCCESS_PREFIX: String
        private lateinit var LOG_COUNTRY_SUFFIX: String
        private lateinit var MSG_REQUEST_ALREADY_RUNNING: String
        private lateinit var MSG_CACHED_CONFIG_FOUND: String
        private lateinit var MSG_JSON_PARSE_FAILED: String
        private lateinit var PREFS_CACHE_KEY: String

        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            MSG_CACHED_CONFIG_FOUND = StringDecodingContinuation.decodeString("")
            LOG_FAILURE_PREFIX = StringDecodingContinuation.decodeString("")
            LOG_SUCCESS_PREFIX = StringDecodingContinuation.decodeString("")
            MSG_REQUEST_ALREADY_RUNNING = StringDecodingContinuation.decodeString("")
            TAG = StringDecodingContinuation.decodeString("")
            MSG_JSON_PARSE_FAILED = StringDecodingContinuation.decodeString("")
            LOG_COUNTRY_SUFFIX = StringDecodingContinuation.decodeString("")
            PREFS_CACHE_KEY = StringDecodingContinuation.decodeString("")
        }

        /**
         * Runs on the main thread from the runnable posted by notifySuccess; callbacks are called
         * in registration order.
         */
        fun dispatchSuccess(
            list: List<UserAgent.NgpLoginConfigCallback>,
            data: NgpLoginConfigurationQuery.Data
        ) {
            for (callback in list) {
                callback.onLoginConfigSuccess(data)
            }
        }

        /**
         * Posted by notifyFailure; every drained callback gets the same status object.
         */
        fun dispatchFailure(
            list: List<UserAgent.NgpLoginConfigCallback>,
            status: Status
        ) {
            for (callback in list) {
                callback.onLoginConfigFail(status)
            }
        }
    }
}
