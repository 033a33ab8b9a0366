/*
 * Base class for POST-style requests that carry MSL messages over the Volley `Request` pipeline,
 * with subclasses supplying the payload and the result callbacks. `prepareHeaders` fills the
 * cached header map with a request id, stored cookies, language data, retry count, timestamp and a
 * client header. `parseNetworkResponse` saves cookies the server sends back. Network failures go
 * through `parseNetworkError` into `StatusCodeError` values and then through `deliverError` into a
 * logged error event and `onRequestError`. `handleMslError` reads the MSL error header and can
 * start a logout through `requestLogoutIfReady`. `setUrl` should run before the request is sent,
 * and `startTime` turns from a start stamp into a duration once a result or error is delivered.
 */
package com.netflix.mediaclient.service.msl.volley

import app.cipher.ResourceKeys
import timing.ElapsedClock
import app.config.ErrorCategory
import cookie.AchievementDao
import app.deviceauth.LicenseAgentApi
import app.deviceauth.LicenseManager
import listener.AgentCompanion
import app.listener.ApiResponse
import app.net.RawResponse
import app.netcache.LazyLogFlusher
import app.session.ErrorStatus
import app.msl.EncryptedHeader
import app.volley.EnvelopeBuffer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils

import com.netflix.android.volley.AuthFailureError
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.AchievementFetchResult
import com.netflix.mediaclient.util.ConditionalNodeRefAdapter
import com.netflix.mediaclient.util.NonCancellableBlock
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.UUID

/**
 * The constructor argument 1 fixes the request method, so `getParamsString` never takes its
 * method-0 branch for these requests unless a subclass overrides `method`.
 */
abstract class MSLVolleyRequest<T> : Request<T>(1), MSLRequest {
    /**
     * Random per instance, but `prepareHeaders` replaces it when the header map already carries a
     * different id under `requestIdKey`, so header and field stay in step.
     */
    @JvmField
    var requestId: UUID

    /**
     * Holds the creation stamp from `ElapsedClock.now()` until `deliverResult` or `deliverError`
     * overwrites it with the elapsed milliseconds, so read it as a duration only after delivery.
     */
    @JvmField
    var startTime: Long

    @JvmField
    var context: Context? = null

    @JvmField
    var credentialRegistry: MSLUserCredentialRegistry? = null

    @JvmField
    var deviceAuthAgent: DeviceAuthAgent? = null

    @JvmField
    var errorHandler: LicenseAgentApi? = null

    @JvmField
    var handler: Handler? = null

    /**
     * Lazily created by `getHeaders` and then reused, so every header written by `prepareHeaders`
     * lands in this one map.
     */
    @JvmField
    var headers: MutableMap<String, String>? = null

    @JvmField
    var label: String? = null

    @JvmField
    var mslContext: AgentCompanion? = null

    @JvmField
    var mslStore: EnvelopeBuffer? = null

    /**
     * URL path with its first four characters dropped when it starts with `pathPrefix`; set only
     * by `setUrl`.
     */
    @JvmField
    var path: String? = null

    @JvmField
    var platformRegistry: LazyLogFlusher? = null

    /**
     * Returned as the traffic-stats tag: the host's hash after `setUrl`, or the redirect string's
     * hash after `setRedirectUrl`, and 0 for an empty URL or a URL with no host.
     */
    @JvmField
    var requestHash = 0

    @JvmField
    var timestamp: Long = 0

    @JvmField
    var url: String? = null

    @JvmField
    var userAgent: UserAgent? = null

    /**
     * Caching is turned off for every instance before anything else runs.
     */
    init {
        setShouldCache(false)
        requestId = UUID.randomUUID()
        startTime = ElapsedClock.now()
    }

    /**
     * On the first call this stores a new empty `HashMap`, because the empty-map placeholder
     * always matches the identity check. Later calls return that same mutable map, or one assigned
     * to `headers` directly.
     */
    final override fun getHeaders(): MutableMap<String, String> {
        val mutableMap = headers
        if (mutableMap != null) {
            return mutableMap
        }
        var headerMap: MutableMap<String, String> = Collections.emptyMap()
        if (headerMap == null || headerMap === Collections.EMPTY_MAP) {
            headerMap = HashMap()
        }
        headers = headerMap
        return headerMap
    }

    /**
     * Resolves the redirect against the current URL and bypasses the once-only guard in `setUrl`.
     * The tag hash comes from the whole redirect string, not from its host.
     */
    final override fun setRedirectUrl(redirectUrl: String) {
        url = Request.resolveUrl(url, redirectUrl)
        requestHash = redirectUrl.hashCode()
    }

    /**
     * Only the first non-null URL is accepted, and later calls just log and return. Example: for a
     * URL whose path starts with `pathPrefix`, such as a path "/abcdx", `path` becomes "x" because
     * four characters are cut regardless of the prefix's length.
     */
    fun setUrl(url: String?) {
        if (this.url != null) {
            Log.debug(logTag, alreadySetLog)
            return
        }
        this.url = url
        val hash: Int
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(this.url)
            val host = uri.host
            val path2 = uri.path
            path = path2
            if (path2!!.startsWith(pathPrefix)) {
                path = path!!.substring(4)
            }
            hash = host?.hashCode() ?: 0
        } else {
            hash = 0
        }
        requestHash = hash
    }

    /**
     * Builds the outgoing headers in the shared map: request id, cookie header, language data,
     * retry count, timestamp and client header. Because the map is cached, each call overwrites
     * the same keys in place.
     */
    open fun prepareHeaders(): MutableMap<String, String> {
        var map: MutableMap<String, String>? = null
        try {
            map = getHeaders()
        } catch (e: AuthFailureError) {
            Log.error(logTag, authFailureLogMessage, *arrayOf<Any>(e))
        }
        // An id already present in the map wins over the generated one, so a retried or pre-filled
        // request keeps its id.
        if (map!!.keys.contains(requestIdKey)) {
            val id = map[requestIdKey]
            if (!StringUtils.equalsNullSafe(requestId.toString(), id)) {
                requestId = UUID.fromString(id)
            }
        } else {
            map[requestIdKey] = requestId.toString() + ""
        }
        val sb = StringBuilder()
        // With no context the cookie header is still written, but as an empty string. With both
        // cookies present the value is `primaryPrefix` + primary + `cookieSuffix` +
        // `secondaryPrefix` + secondary, and the suffix is added only after a primary cookie.
        if (context != null) {
            var cookieValue = AchievementDao.getCookies()
            val primaryCookie = AchievementDao.extractCookie(primaryCookieName, cookieValue)
            cookieValue = AchievementDao.getCookies()
            val secondaryCookie = AchievementDao.extractCookie(
                secondaryCookieName,
                cookieValue
            )
            if (!StringUtils.isBlank(primaryCookie)) {
                sb.append(primaryPrefix).append(primaryCookie)
                sb.append(cookieSuffix)
            }
            if (!StringUtils.isBlank(secondaryCookie)) {
                sb.append(secondaryPrefix).append(secondaryCookie)
            }
        }
        map[cookieHeaderKey] = sb.toString()
        // A missing user agent passes a null language to `AchievementFetchResult.outputs`, which
        // also receives the map and the default label.
        val currentAppLanguage = userAgent?.currentAppLanguage
        AchievementFetchResult.outputs(
            context, map, ResourceKeys.defaultLabel, currentAppLanguage
        )
        // The header counts attempts from 1: a policy with `currentRetryCount` 0 gives "1", and
        // after two retries it gives "3". It is empty when there is no retry policy.
        map[retryCountKey] = this.retryPolicy?.let {
            (it.currentRetryCount + 1).toString()
        } ?: ""
        map[timestampKey] = System.currentTimeMillis().toString()
        map[clientHeaderKey] = clientHeaderValue
        return map
    }

    override fun getBodyContentType(): String {
        return contentTypeValue
    }

    /**
     * A new `NonCancellableBlock` is returned on each call, so callers can't share params between
     * calls.
     */
    final override fun getParams(): MutableMap<String, String>? {
        return NonCancellableBlock()
    }

    /**
     * Method 0 sends no params string. Any other method delegates to the companion's
     * `getEncodedParams`, which builds its own fresh block rather than calling `getParams`.
     */
    open fun getParamsString(): String? {
            if (method == 0) {
                return null
            }
            return getEncodedParams()
        }

    final override fun getTrafficStatsTag(): Int {
        return requestHash
    }

    final override fun getUrl(): String? {
        return url
    }

    // Connection failures are recognised on the cause or on the cause's cause
    final override fun parseNetworkError(error: VolleyError): VolleyError {
        // The direct cause is checked first, and the cause's cause only when the first check gives
        // no code. In both cases the new error wraps the direct cause.
        val throwable = error.cause
        val code: StatusCode? =
            if (throwable is UnknownHostException) {
                StatusCode.UNKNOWN_HOST
            } else if (throwable is ConnectException) {
                StatusCode.CONNECTION_FAILED
            } else if (throwable is SocketTimeoutException) {
                StatusCode.CONNECTION_TIMEOUT
            } else {
                null
            }
        val statusCodeFound: StatusCode? =
            code
                ?: ((error.cause
                    ?.cause))
                    ?.let {
                        if (it is UnknownHostException) {
                            StatusCode.UNKNOWN_HOST
                        } else if (it is ConnectException) {
                            StatusCode.CONNECTION_FAILED
                        } else if (it is SocketTimeoutException) {
                            StatusCode.CONNECTION_TIMEOUT
                        } else {
                            null
                        }
                    }
        if (statusCodeFound != null) {
            return StatusCodeError(
                statusCodeFound,
                error.cause
            )
        }
        // Only `ServerError` is remapped here. 413, 404 and 502 get their own codes, and every
        // other server status becomes `SERVER_ERROR` with the original error attached. Errors of
        // any other type are returned unchanged.
        var new: VolleyError = error
        if (new is ServerError) {
            val response: NetworkResponse = new.networkResponse
            if (response.statusCode == 413) {
                new = StatusCodeError(StatusCode.REQUEST_TOO_LARGE)
            } else if (response.statusCode == 404) {
                new = StatusCodeError(StatusCode.NOT_FOUND)
            } else if (response.statusCode == 502) {
                new = StatusCodeError(StatusCode.BAD_GATEWAY)
            } else {
                new = StatusCodeError(StatusCode.SERVER_ERROR, error)
            }
        }
        return new
    }

    /**
     * Logs the message and, when present, the response body decoded with the platform default
     * charset. It then records a network `ErrorOccurred` event carrying the status code's value,
     * name and stack trace, and only after that hands the `ErrorStatus` to the subclass.
     */
    final override fun deliverError(error: VolleyError) {
        Log.warn(logTag, errorPrefix + error.message)
        val networkResponse = error.networkResponse
        if (networkResponse != null) {
            val body = networkResponse.data
            val errorString: String = String(body)
            Log.debug(logTag, errorBodyPrefix.plus(errorString))
        }
        // Converts the start stamp into a duration. A second delivery on the same instance would
        // subtract a duration from the clock instead of a start time.
        startTime = android.os.SystemClock.elapsedRealtime() - startTime
        val errorStatus = ConditionalNodeRefAdapter.toErrorStatus(error)
        val errorType: ErrorType = ErrorType.network
        val errorDetails = ErrorDetails(
            errorStatus.statusCode.value.toString(),
            errorStatus.statusCode.name,
            null,
            Log.getStackTraceString(error),
            null
        )
        val errOccurredEvent: ErrorOccurred = ErrorOccurred(null, errorType, errorDetails, NetflixPlatformProvider.getGamePlaySessionId())

        Logger.logEvent(
           errOccurredEvent
        )
        onRequestError(errorStatus)
    }

    abstract fun onRequestError(requestError: ErrorStatus)

    /**
     * Applies the same duration conversion as `deliverError`, logs the time with the concrete
     * class name, and then passes the result to `deliverResponse`.
     */
    final override fun deliverResult(response: T) {
        startTime = android.os.SystemClock.elapsedRealtime() - startTime
        Log.debug(
            logTag,
            responseTimeMessagePrefix + startTime.toString() + responseClassSuffix + this
                .javaClass
                .simpleName
        )
        deliverResponse(response)
    }

    abstract fun deliverResponse(response: T)

    abstract fun buildMslRequest(
        params: HashMap<String, String>
    ): RawResponse?

    @Throws(StatusCodeError::class)
    fun checkStatusCode(
        responseDelegate: ApiResponse
    ) {
        Log.debug(logTag, statusCodeLogMessage, responseDelegate.statusCode)
        when (responseDelegate.statusCode) {
            404 -> {
                val errorMsg =
                    String.format(statusFormat, responseDelegate.statusCode, url)
                throw StatusCodeError(StatusCode.NOT_FOUND, errorMsg)
            }
            else -> { /* no-op */ }
        }
    }

    /**
     * Handles the error header in three cases. A missing header is logged as an error, and a
     * header without a priority is logged with its session id and sequence number. A prioritised
     * header is either mapped through the license manager or, for the two logout categories, sent
     * to `requestLogoutIfReady`.
     */
    fun handleMslError(error: MslErrorException) {
        val errorHeader = error.a as EncryptedHeader?
        if (errorHeader != null) {
            if (errorHeader.priority != null) {
                Log.debugError(
                    logTag,
                    error,
                    mslErrorFormat,
                    errorHeader.sessionId,
                    errorHeader.sequenceNumber,
                    errorHeader.priority.name,
                    errorHeader.priority.intValue()
                )
                val category = errorHeader.priority
                Log.debug(logTag, mslErrorTypeLog, category.name)
                // These two categories require the user to be logged out
                if (category != ErrorCategory.REAUTH_REQUIRED && category != ErrorCategory.CREDENTIALS_REJECTED) {
                    // `errorHandler` must hold a `LicenseManager` here, or the cast throws
                    // `ClassCastException`. The mapping result is used only for logging its status
                    // code.
                    val manager = errorHandler as LicenseManager
                    val errorInfo = manager.mapErrorToResult(error)!!
                    if (errorInfo != null) {
                        Log.errorFormat(logTag, errorLogFormat, category.name, errorInfo.statusCode)
                    } else {
                        Log.debug(logTag, noErrorLogMessage, category.name)
                    }
                } else {
                    requestLogoutIfReady()
                }
            } else {
                Log.debugError(logTag, error, mslErrorDetailFormat, errorHeader.sessionId, errorHeader.sequenceNumber)
            }
        } else {
            Log.error(logTag, nullErrorLogMessage, error)
        }
    }

    // Stores the session cookies sent back by the server
    override fun parseNetworkResponse(response: NetworkResponse): Response<T>? {
        // Both cookies are read from the one response header named by `responseHeaderKey`, and
        // each is saved only when it isn't blank. A response without them leaves the stored
        // cookies untouched.
        val networkResponse =
            response!!
                .headers[responseHeaderKey]
        val cookieValue = AchievementDao.extractCookie(
            secondaryCookieName, networkResponse
        )
        val primaryCookie = AchievementDao.extractCookie(
            primaryCookieName, networkResponse
        )
        if (!StringUtils.isBlank(cookieValue)) AchievementDao.saveSecondaryCookie(cookieValue)
        if (!StringUtils.isBlank(primaryCookie)) AchievementDao.savePrimaryCookie(primaryCookie)
        // This base implementation always returns null.
        return null
    }

    abstract fun onReady()

    /**
     * Synchronized on the request instance. If the user agent isn't ready, this posts to `handler`
     * the registration of a `LogoutOnReadyListener` wrapping this request, so the logout decision
     * waits for readiness. When the agent is ready, a logout is requested only for a logged-in
     * user, and otherwise a warning is logged.
     */
    @Synchronized
    fun requestLogoutIfReady() {
        Log.info(logTag, agentCheckLog)
        // `userAgent` and `handler` must both be set before an MSL error reaches this path, or the
        // non-null assertions throw.
        if (!userAgent!!.isReady) {
            Log.debug(logTag, notReadyLog)
            handler!!.post({
                NetflixPlatformProvider.registerAgentReadyListener(
                    UserAgent::class.java,
                    LogoutOnReadyListener(this@MSLVolleyRequest)
                )
            })
        } else {
            Log.debug(logTag, loggedInLog)
            if (userAgent!!.isUserLoggedIn()) {
                Log.debug(logTag, logoutLog)
                userAgent!!.requestMslLogout()
            } else {
                Log.warn(logTag, notLoggedInLog)
            }
        }
    }

    /**
     * Holds all the log texts, header keys, cookie names and format strings shared by every
     * request. They are filled once by the companion's `init` through `initStrings`.
     */
    companion object {
        lateinit var logTag: String
        lateinit var agentCheckLog: String
        lateinit var exceptionLogMessage: String
        lateinit var loggedInLog: String
        lateinit var notLoggedInLog: String
        lateinit var mslErrorFormat: String
        lateinit var clientHeaderKey: String
        lateinit var encodeErrorMessage: String
        lateinit var clientHeaderValue: String
        lateinit var responseTimeMessagePrefix: String
        lateinit var responseHeaderKey: String
        lateinit var authFailureLogMessage: String
        lateinit var errorBodyPrefix: String
        lateinit var charsetName: String
        lateinit var statusCodeLogMessage: String
        lateinit var noErrorLogMessage: String
        lateinit var pathPrefix: String
        lateinit var parameterName: String
        lateinit var contentTypeValue: String
        lateinit var alreadySetLog: String
        lateinit var secondaryPrefix: String
        lateinit var primaryCookieName: String
        lateinit var retryCountKey: String
        lateinit var logoutLog: String
        lateinit var errorLogFormat: String
        lateinit var mslErrorDetailFormat: String
        lateinit var cookieSuffix: String
        lateinit var mslErrorTypeLog: String
        lateinit var mslErrorParamName: String
        lateinit var primaryPrefix: String
        lateinit var errorPrefix: String
        lateinit var statusFormat: String
        lateinit var secondaryCookieName: String
        lateinit var nullErrorLogMessage: String
        lateinit var cookieHeaderKey: String
        lateinit var requestIdKey: String
        lateinit var notReadyLog: String
        lateinit var timestampKey: String
        lateinit var responseClassSuffix: String

        /**
         * Each string field is assigned from `LogoutOnReadyListener.decryptString`. With `true`,
         * the `false` pass runs first and then the assignments repeat, so every field is written
         * twice.
         */
        @JvmStatic
        fun initStrings(primary: Boolean) {
            if (primary) {
                initStrings(false)
            }
            logTag = LogoutOnReadyListener.decryptString("")
            agentCheckLog = LogoutOnReadyListener.decryptString("")
            exceptionLogMessage = LogoutOnReadyListener.decryptString("")
            loggedInLog = LogoutOnReadyListener.decryptString("")
            notLoggedInLog = LogoutOnReadyListener.decryptString("")
            mslErrorFormat = LogoutOnReadyListener.decryptString("")
            clientHeaderKey = LogoutOnReadyListener.decryptString("")
            encodeErrorMessage = LogoutOnReadyListener.decryptString("")
            clientHeaderValue = LogoutOnReadyListener.decryptString("")
            responseTimeMessagePrefix = LogoutOnReadyListener.decryptString("")
            responseHeaderKey = LogoutOnReadyListener.decryptString("")
            authFailureLogMessage = LogoutOnReadyListener.decryptString("")
            errorBodyPrefix = LogoutOnReadyListener.decryptString("")
            charsetName = LogoutOnReadyListener.decryptString("")
            statusCodeLogMessage = LogoutOnReadyListener.decryptString("")
            noErrorLogMessage = LogoutOnReadyListener.decryptString("")
            pathPrefix = LogoutOnReadyListener.decryptString("")
            parameterName = LogoutOnReadyListener.decryptString("")
            contentTypeValue = LogoutOnReadyListener.decryptString("")
            alreadySetLog = LogoutOnReadyListener.decryptString("")
            secondaryPrefix = LogoutOnReadyListener.decryptString("")
            primaryCookieName = LogoutOnReadyListener.decryptString("")
            retryCountKey = LogoutOnReadyListener.decryptString("")
            logoutLog = LogoutOnReadyListener.decryptString("")
            errorLogFormat = LogoutOnReadyListener.decryptString("")
            mslErrorDetailFormat = LogoutOnReadyListener.decryptString("")
            cookieSuffix = LogoutOnReadyListener.decryptString("")
            mslErrorTypeLog = LogoutOnReadyListener.decryptString("")
            mslErrorParamName = LogoutOnReadyListener.decryptString("")
            primaryPrefix = LogoutOnReadyListener.decryptString("")
            errorPrefix = LogoutOnReadyListener.decryptString("")
            statusFormat = LogoutOnReadyListener.decryptString("")
            secondaryCookieName = LogoutOnReadyListener.decryptString("")
            nullErrorLogMessage = LogoutOnReadyListener.decryptString("")
            cookieHeaderKey = LogoutOnReadyListener.decryptString("")
            requestIdKey = LogoutOnReadyListener.decryptString("")
            notReadyLog = LogoutOnReadyListener.decryptString("")
            timestampKey = LogoutOnReadyListener.decryptString("")
            responseClassSuffix = LogoutOnReadyListener.decryptString("")
        }

        @JvmStatic
        fun rootCause(e: Throwable?): Throwable? {
            if (e == null) {
                return null
            }
            if (e is IOException) {
                return e
            }
            return if (e.cause == null) {
                e
            } else rootCause(e.cause)
        }

        @JvmStatic
        fun encodeParams(params: NonCancellableBlock): String {
            val encodedParams = StringBuilder()
            try {
                for (entry in params.entries) {
                    if (entry.value != null) {
                        encodedParams.append(URLEncoder.encode(entry.key as String, charsetName))
                        encodedParams.append('=')
                        encodedParams.append(URLEncoder.encode(entry.value as String, charsetName))
                        encodedParams.append('&')
                    }
                }
                return encodedParams.toString()
            } catch (e: Exception) {
                throw RuntimeException(encodeErrorMessage, e)
            }
        }

        @JvmStatic
        fun getEncodedParams(): String? {
            return try {
                val params = NonCancellableBlock()
                if (params.backingMap.size > 0) encodeParams(
                    params
                ) else null
            } catch (e: Throwable) {
                Log.error(logTag, exceptionLogMessage, e)
                null
            }
        }

        /**
         * Runs when the companion is first loaded, so the `lateinit` strings are set before any
         * instance method reads them.
         */
        init {
            initStrings(false)
        }
    }
}
