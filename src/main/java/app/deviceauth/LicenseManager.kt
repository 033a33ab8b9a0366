/*
 * Runs the licensing handshake for this agent and reports the outcome as a status. execute builds
 * an MslClient from a device-auth provider and an InfoRequest, then calls fetchLicenseReady, which
 * runs fetchLicense either in the caller or in a launched coroutine. fetchLicense sends the
 * request with up to four attempts and then reads the response: license bytes, a scheduled retry,
 * an error object (codes 2, 7 and 13 are handled, others throw) and the server time. retryCount
 * and backoffPolicy are shared by every call on one instance, and every member that touches
 * mslClient needs execute to have set it first.
 */
package app.deviceauth

import app.config.ServerConfig
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.Base64Used
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.SessionClock
import com.netflix.mediaclient.util.StatusLogger
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.agent.AgentRegistry
import app.agent.BaseAgent
import backoff.ExponentialBackoff
import backoff.UrlValidator
import store.logging.DeviceIdCache
import app.drm.ErrorHandler
import app.drm.ErrorMapper
import app.controller.CloudGameSessionController
import app.controller.DownloadAgent
import app.volley.GraphQLModuleKey
import keystore.KeyEntry
import app.msl.EncryptedHeader
import app.netcache.LazyLogFlusher
import json.JsonObject2 as MessageObject
import app.listener.MslClient
import app.config.ErrorCodeBase
import app.session.DefaultStatus
import status.ErrorStatus
import app.session.StatusCodes
import app.net.RequestSender
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import license.LicenseService

/**
 * The agent name list goes to BaseAgent, and the ErrorMapper is kept as errorHandlerRef so that
 * later errors can be mapped to statuses and logged.
 */
class LicenseManager(
    context: PlatformClientContext,
    errorHandler: ErrorMapper,
    list: List<String>,
) : BaseAgent(context, list), StringHelper, LicenseService {

    /**
     * Set only by execute after a successful construction; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mslClient: MslClient
    /**
     * Exposes mslClient as an ApiConfig, so reading it before execute throws like mslClient does.
     */
    val accountApi: app.listener.ApiConfig get() = mslClient
    /**
     * Shared by execute and every fetchLicense call; nothing in this class resets it, so
     * MAX_RETRIES caps the total across the instance's life, not one request.
     */
    private var retryCount: Int = 0
    private val errorHandlerRef: ErrorHandler = errorHandler
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * One backoff state for the instance: each error-code-2 retry widens currentIntervalMillis,
     * and the time budget is measured from startTimeNanos.
     */
    private val backoffPolicy: ExponentialBackoff = createBackoff()
    private val agentName: String = ServerConfig.decodeString("")
    override fun getAgentName(): String = agentName

    /**
     * Locks on mslClient itself; renameKeyEntry locks on the store instead.
     */
    fun releaseSession() {
        synchronized(mslClient) {
            mslClient.store.clear()
        }
    }

    /**
     * A null key answers false without touching the store; otherwise presence is decided by
     * store.find returning non-null.
     */
    fun hasKeyEntry(key: String?): Boolean {
        if (key == null) return false
        return mslClient.store.find(key) != null
    }

    /**
     * Runs initialisation and then the first fetch, and reports exactly one status through
     * onStatusChanged on each path that returns.
     */
    override fun execute() {
        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))

        // The lazy agents resolve here on first use, through the locator, so the locator must
        // already hold them.
        val agentProvider = DeviceAuthProvider(deviceAuthAgentLazy.value)
        val apiConfig = InfoRequest(
            clientContext,
            userAgentLazy.value,
            (requireLocator() as AgentRegistry).findAgent(GraphQLModuleKey::class.java)!! as GraphQLModuleKey,
            errorHandlerRef,
            (requireLocator() as AgentRegistry).storage,
        )

        // Construction failures do not propagate; each becomes a status, is logged as a DRM error
        // event with the device id, and decides below whether to stop.
        val initResult: DefaultStatus = try {
            // Assigned before MslClient is built, so requestConfig is set even when construction
            // throws.
            requestConfig = apiConfig
            mslClient = MslClient(agentProvider, apiConfig)
            // Reset only on the success path; the catch branches leave the cached value untouched.
            DeviceIdCache.cachedValue = null
            StatusCodes.OK
        } catch (e: EsnMigrationFailedNoNetworkException) {
            Log.debug(ServerConfig.decodeString(""), e, ServerConfig.decodeString(""), *emptyArray<Any>())
            val status = StatusCodes.ESN_MIGRATION_FAILED_NO_NETWORK
            logError(status, (eventAgentLazy.value as CloudGameSessionController).getDeviceId(), e)
            status
        } catch (e: Throwable) {
            Log.debug(ServerConfig.decodeString(""), e, ServerConfig.decodeString(""), *emptyArray<Any>())
            val status = StatusCodes.MSL_INIT_FAILED
            logError(status, (eventAgentLazy.value as CloudGameSessionController).getDeviceId(), e)
            status
        }

        // Only a negative status code value stops here; a non-negative failure status would fall
        // through to the fetch with mslClient unset.
        if (initResult.statusCode.value < 0) {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            onStatusChanged(initResult)
            return
        }

        // With an empty store the fetch runs in this call and its MslErrorException or other
        // failure lands in these catches; with entries the fetch is launched and its errors never
        // reach here.
        try {
            fetchLicenseReady()
        } catch (e: MslErrorException) {
            val resolved: DefaultStatus?
            if (!StatusLogger.isStatusMatch(e.a as EncryptedHeader?, 207003)) {
                // For any code other than 207003 the result comes straight from mapErrorToResult,
                // and a null there means the failure is ignored.
                resolved = mapErrorToResult(e)
            } else {
                Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                // Code 207003 counts against the shared cap: the sixth such error overall
                // (retryCount 6 > 5) yields MSL_RETRY_LIMIT_EXCEEDED instead of the mapped status.
                retryCount++
                if (retryCount > MAX_RETRIES) {
                    val msg = ServerConfig.decodeString("") + retryCount + ServerConfig.decodeString("")
                    Log.error(ServerConfig.decodeString(""), msg)
                    resolved = StatusCodes.MSL_RETRY_LIMIT_EXCEEDED
                } else {
                    resolved = mapErrorToResult(e)
                }
            }
            // An error without a mapped status is treated like a successful start
            if (resolved != null) {
                logError(resolved, (eventAgentLazy.value as CloudGameSessionController).getDeviceId(), e)
                Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                onStatusChanged(resolved)
                return
            }
        } catch (e: Throwable) {
            // Any other failure is always turned into a status by the ErrorMapper, so this path
            // reports a failure and never reaches the success steps.
            val mapped = (errorHandlerRef as ErrorMapper).mapErrorType(e)
            Log.debug(
                ServerConfig.decodeString(""),
                e,
                ServerConfig.decodeString("") + mapped.statusCode,
            )
            logError(mapped, (eventAgentLazy.value as CloudGameSessionController).getDeviceId(), e)
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            onStatusChanged(mapped)
            return
        }

        // Reached only when the fetch returned or its MslErrorException mapped to null, so the
        // throttle is cleared and OK is reported.
        ErrorMapper.clearThrottle(context)
        val result: DefaultStatus = StatusCodes.OK
        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
        onStatusChanged(result)
    }

    /**
     * Chooses blocking or background fetching by whether the store has any entries yet; the
     * blocking call uses retry true, so follow-up fetches also run in the caller.
     */
    @Throws(MslException::class)
    fun fetchLicenseReady() {
        if (mslClient.store.entries.isEmpty()) {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            fetchLicense(null, null, true)
        } else {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            launch { fetchLicense(null, null, false) }
        }
    }

    /**
     * Moves the entry stored under a fixed configured name to newKey and persists the store, all
     * under the store's lock.
     */
    @Throws(MslException::class)
    fun renameKeyEntry(newKey: String) {
        val oldKey = ServerConfig.decodeString("")
        val store = mslClient.store
        synchronized(store) {
            if (newKey == null) {
                throw MslException(ErrorCodeBase.KEY_NAME_NULL, ServerConfig.decodeString(""))
            }
            // remove and put together keep one entry: the old name is gone before the new one is
            // written, and a missing entry throws KEY_ENTRY_NOT_FOUND with the old name appended.
            val entry = store.keyEntries.remove(oldKey) as KeyEntry?
                ?: throw MslException(ErrorCodeBase.KEY_ENTRY_NOT_FOUND, ServerConfig.decodeString("") + oldKey)
            // An existing entry under newKey is replaced.
            store.keyEntries.put(newKey, entry)
            store.persist()
        }
    }

    /**
     * Returns decoded license bytes when the response carries them, else null. retry true makes
     * follow-up fetches run inside this call, and false launches them. Throws MslException for
     * unhandled error responses and rethrows the last send failure.
     */
    @Throws(MslException::class)
    fun fetchLicense(payload: String?, msl: ByteArray?, retry: Boolean): ByteArray? {
        // A non-null msl is passed to buildRequest, otherwise null is passed; the `!!` throws if
        // buildRequest returns null.
        val cdmData: MessageObject
        if (msl != null) {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            cdmData = mslClient.buildRequest(msl)!!
        } else {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            cdmData = mslClient.buildRequest(null)!!
        }
        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString("") + payload + ServerConfig.decodeString("") + cdmData)

        // The elapsed time spans every send attempt, including failed ones, and later feeds the
        // server clock estimate.
        val startTime = SystemClock.elapsedRealtime()
        // Up to four attempts; the client is told of each attempt and of the final failure
        val resp: MessageObject = if (StringUtils.isEmpty(payload)) {
            val extras: List<Nothing> = emptyList()
            run send@{
                var attempt = 0
                // Attempts 0 to 3: onAttempt runs before each send with a fresh RequestSender, and
                // the first successful send ends the loop.
                while (attempt < 4) {
                    mslClient.onAttempt(attempt)
                    val sender = RequestSender(mslClient)
                    try {
                        return@send sender.send(cdmData, extras)
                    } catch (e: Throwable) {
                        // On the fourth failure (attempt 3) onAttemptsFailed gets the count 4 and
                        // the last error, which is rethrown to the caller.
                        if (attempt == 3) {
                            mslClient.onAttemptsFailed(attempt + 1, e)
                            throw e
                        }
                        attempt++
                    }
                }
                throw IllegalStateException(ServerConfig.decodeString(""))
            }
        } else {
            val extras: List<Nothing> = emptyList()
            run send@{
                var attempt = 0
                // Same four-attempt rule as the branch above, but the request goes to the given
                // payload URL through sendToUrl.
                while (true) {
                    if (attempt >= 4) {
                        throw IllegalStateException(ServerConfig.decodeString(""))
                    }
                    mslClient.onAttempt(attempt)
                    val sender = RequestSender(mslClient)
                    try {
                        return@send sender.sendToUrl(payload, cdmData, extras)
                    } catch (e: Throwable) {
                        // attempt is raised first, so onAttemptsFailed again receives 4.
                        if (attempt == 3) {
                            attempt++
                            mslClient.onAttemptsFailed(attempt, e)
                            throw e
                        }
                        attempt++
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                throw IllegalStateException(ServerConfig.decodeString(""))
            }
        }
        // Measured only after a successful send, because a failed last attempt throws out of this
        // method.
        val elapsed = SystemClock.elapsedRealtime() - startTime

        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString("") + elapsed + ServerConfig.decodeString(""))
        Log.info(ServerConfig.decodeString(""), ServerConfig.decodeString("") + resp)

        // Stays null unless the first response block yields a base64 string that decodes.
        var licenseData: ByteArray? = null

        // Inside this object, a code entry is only logged (0 if it can't be read as an int);
        // otherwise a base64 string is decoded. A missing string or a failed decode leaves
        // licenseData null without throwing.
        if (resp.map.containsKey(ServerConfig.decodeString(""))) {
            val session = resp.getObject(ServerConfig.decodeString(""))
            if (session.map.containsKey(ServerConfig.decodeString(""))) {
                val code = try { session.getInt(ServerConfig.decodeString("")) } catch (e: Exception) { 0 }
                Log.info(
                    ServerConfig.decodeString(""),
                    ServerConfig.decodeString(""),
                    code,
                )
            } else {
                val b64 = session.optString(ServerConfig.decodeString(""), null as String?)
                if (b64 == null) {
                    Log.error(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                } else {
                    Log.debug(
                        ServerConfig.decodeString(""),
                        ServerConfig.decodeString(""),
                        b64,
                    )
                    licenseData = try {
                        Base64Used.decode(b64)
                    } catch (e: Throwable) {
                        Log.debug(ServerConfig.decodeString(""), e, ServerConfig.decodeString(""), *emptyArray<Any>())
                        null
                    }
                }
            }
        }

        // A retry request from the server: once retryCount passes MAX_RETRIES it is only logged
        // and processing goes on to the error and time blocks; below the cap, a follow-up fetch is
        // scheduled and this method returns early.
        if (resp.map.containsKey(ServerConfig.decodeString(""))) {
            retryCount++
            if (retryCount > MAX_RETRIES) {
                Log.info(ServerConfig.decodeString(""), ServerConfig.decodeString(""), MAX_RETRIES, retryCount)
            } else {
                val session = resp.getObject(ServerConfig.decodeString(""))
                // The interval is read in seconds and converted, e.g. 30 gives 30000 ms; an
                // unreadable value becomes -1, i.e. -1000, which counts as no interval.
                val intervalMs = (try {
                    session.getInt(ServerConfig.decodeString(""))
                } catch (e: Exception) { -1 }) * 1000
                // With retry the follow-up runs in this call and its result is discarded; without
                // retry it is launched, after the delay when the interval is positive or at once.
                if (retry) {
                    Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                    fetchLicense(null, null, true)
                } else if (intervalMs > 0) {
                    Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""), intervalMs)
                    launch {
                        delay(intervalMs.toLong())
                        fetchLicense(null, null, false)
                    }
                } else {
                    Log.verbose(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                    launch { fetchLicense(null, null, false) }
                }
                Log.verbose(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                // The early return skips the error-object and server-time blocks for this
                // response.
                return licenseData
            }
        }

        // Only codes 2, 7 and 13 can leave this block normally; a missing code, any other code or
        // an unrecovered 2 or 7 reaches the warning and throws UNEXPECTED_RESPONSE.
        if (resp.map.containsKey(ServerConfig.decodeString(""))) {
            val session = resp.getObject(ServerConfig.decodeString(""))!!
            // Handled cases go on to the server time below; everything else throws
            run handled@{
                if (session.map.containsKey(ServerConfig.decodeString(""))) {
                    when (session.getInt(ServerConfig.decodeString(""))) {
                        2 -> {
                            val reason = ServerConfig.decodeString("")
                            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                            // Code 2 also counts against the shared cap; once passed, the error is
                            // logged and the block throws.
                            retryCount++
                            if (retryCount > MAX_RETRIES) {
                                Log.error(ServerConfig.decodeString(""), ServerConfig.decodeString("") + retryCount + ServerConfig.decodeString(""))
                            } else {
                                val backoff = backoffPolicy
                                // Time budget check: milliseconds since startTimeNanos must not
                                // exceed maxElapsedTimeMillis, or the error is logged and the
                                // block throws.
                                val hasTime = (System.nanoTime() - backoff.startTimeNanos) / 1000000L <= backoff.maxElapsedTimeMillis
                                Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString("") + hasTime)
                                if (hasTime) {
                                    // Next randomized backoff interval, after checking the elapsed time once more
                                    val stillInTime = (System.nanoTime() - backoff.startTimeNanos) / 1000000L <= backoff.maxElapsedTimeMillis
                                    Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString("") + stillInTime)
                                    val delayMs: Long
                                    if (!stillInTime) {
                                        delayMs = -1L
                                    } else {
                                        val factor = backoff.randomizationFactor
                                        val random = Math.random()
                                        val current = backoff.currentIntervalMillis
                                        // Randomized delay: for current 1000 ms and factor 0.5,
                                        // delta is 500 and min 500, so (1500 - 500 + 1) * random +
                                        // 500 gives 500 to 1500 ms. A factor of 0 or less uses
                                        // current as is.
                                        val randomized: Int = if (factor <= 0.0) {
                                            current
                                        } else {
                                            val interval = current.toDouble()
                                            val delta = factor * interval
                                            val min = interval - delta
                                            ((interval + delta - min + 1.0) * random + min).toInt()
                                        }
                                        // Grows the stored interval for the next retry, capped:
                                        // with multiplier 1.5 and max 60000, current 1000 becomes
                                        // 1500, and any current at or above 40000 becomes 60000.
                                        if (current.toDouble() >= backoff.maxIntervalMillis / backoff.multiplier) {
                                            backoff.currentIntervalMillis = backoff.maxIntervalMillis
                                        } else {
                                            backoff.currentIntervalMillis = (current * backoff.multiplier).toInt()
                                        }
                                        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString("") + backoff.currentIntervalMillis / 1000)
                                        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString("") + randomized / 1000)
                                        delayMs = randomized.toLong()
                                    }
                                    Log.info(
                                        ServerConfig.decodeString(""),
                                        ServerConfig.decodeString(""),
                                        retryCount,
                                        MAX_RETRIES,
                                        delayMs,
                                        reason,
                                    )
                                    // Without retry, the refetch is launched after delayMs; a
                                    // delay of -1 from the time check does not wait.
                                    if (!retry) {
                                        launch {
                                            delay(delayMs)
                                            fetchLicense(null, null, false)
                                        }
                                        return@handled
                                    }
                                    // With retry the refetch runs in this call; if it throws, the
                                    // error is only logged and the block falls through to throw
                                    // UNEXPECTED_RESPONSE.
                                    try {
                                        fetchLicense(null, null, false)
                                        return@handled
                                    } catch (e: Throwable) {
                                        Log.debug(ServerConfig.decodeString(""), e, ServerConfig.decodeString("") + retryCount + ServerConfig.decodeString(""), *emptyArray<Any>())
                                    }
                                } else {
                                    Log.error(ServerConfig.decodeString(""), ServerConfig.decodeString("") + retryCount + ServerConfig.decodeString(""))
                                }
                            }
                        }
                        // Code 7 needs a URL entry that passes UrlValidator; a missing or invalid
                        // URL is logged and the block throws.
                        7 -> {
                            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                            if (session.map.containsKey(ServerConfig.decodeString(""))) {
                                val url = session.getString(ServerConfig.decodeString(""))
                                // With retry, the refetch goes to the returned URL in this call
                                // and any failure is logged and treated as handled; without retry,
                                // a fetch with no URL is launched.
                                if (UrlValidator.isValid(url)) {
                                    if (retry) {
                                        try {
                                            fetchLicense(url, null, true)
                                            return@handled
                                        } catch (e: Throwable) {
                                            Log.debug(ServerConfig.decodeString(""), e, ServerConfig.decodeString("") + url + ServerConfig.decodeString(""), *emptyArray<Any>())
                                            return@handled
                                        }
                                    }
                                    launch { fetchLicense(null, null, false) }
                                    return@handled
                                }
                                Log.error(ServerConfig.decodeString(""), ServerConfig.decodeString("") + url + ServerConfig.decodeString(""))
                            } else {
                                Log.error(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                            }
                        }
                        // Code 13 is accepted as handled with no further action.
                        13 -> {
                            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                            return@handled
                        }
                    }
                } else {
                    Log.verbose(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
                }
                // Reached for a missing code, an unlisted code, or a code 2 or 7 case that did not
                // return as handled.
                Log.warn(ServerConfig.decodeString(""), ServerConfig.decodeString(""), session)
                throw MslException(
                    ErrorCodeBase.UNEXPECTED_RESPONSE,
                    String.format(ServerConfig.decodeString(""), session),
                )
            }
        }

        // Runs for successful and handled responses alike, as long as the response has the time
        // key.
        if (resp.map.containsKey(ServerConfig.decodeString(""))) {
            val nowSeconds: Long = resp.getLong(ServerConfig.decodeString(""))
            debugLogServerTime(nowSeconds, elapsed)
            val context = clientContext.getContext()
            // Half the round trip is added to the server time: nowSeconds 1000 and elapsed 300
            // give 1000150 ms. Both values are also written to preferences.
            SessionClock.startTime = elapsed / 2 + nowSeconds * 1000
            SessionClock.lastCheckTime = System.currentTimeMillis()
            PrefsUtils.putLong(context, ServerConfig.decodeString(""), SessionClock.startTime)
            PrefsUtils.putLong(context, ServerConfig.decodeString(""), SessionClock.lastCheckTime)
            if (Log.isDebugEnabled) {
                Log.debug(
                    ServerConfig.decodeString(""),
                    ServerConfig.decodeString(""),
                    SessionClock.lastCheckTime,
                    SessionClock.startTime,
                )
            }
        }

        return licenseData
    }

    /**
     * Maps known MSL error codes from the exception's header to statuses; the first match wins,
     * and null means no mapping, which execute treats as a successful start.
     */
    fun mapErrorToResult(e: MslErrorException): ErrorStatus? = when {
        // Unlike the other matches, this one logs through the ErrorMapper without the exception.
        StatusLogger.isStatusMatch(e.a as EncryptedHeader?, 207007) -> {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            (errorHandlerRef as ErrorMapper).logError(StatusCode.MSL_ERROR_207007, null)
            StatusCodes.MSL_ERROR_207007
        }
        // Two codes share one status, MSL_ERROR_204042.
        StatusLogger.isStatusMatch(e.a as EncryptedHeader?, 204042)
            || StatusLogger.isStatusMatch(e.a as EncryptedHeader?, 207014) -> {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            (errorHandlerRef as ErrorMapper).logError(StatusCode.MSL_ERROR_204042, e)
            StatusCodes.MSL_ERROR_204042
        }
        StatusLogger.isStatusMatch(e.a as EncryptedHeader?, 207004) -> {
            Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""))
            (errorHandlerRef as ErrorMapper).logError(StatusCode.MSL_ERROR_207004, e)
            StatusCodes.MSL_ERROR_207004
        }
        else -> null
    }

    /**
     * status must be a DefaultStatus or the cast throws ClassCastException. The event is typed drm
     * and carries the code value as a string, the code name, the stack trace of e and the device
     * id.
     */
    fun logError(status: Status, deviceId: String?, e: Throwable) {
        val defaultStatus = status as DefaultStatus
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    defaultStatus.statusCode.value.toString(),
                    defaultStatus.statusCode.name,
                    null,
                    Log.getStackTraceString(e),
                    null,
                ),
                deviceId,
            )
        )
    }

    // Logs the server time from the response and the round trip of the request
    private fun debugLogServerTime(nowSeconds: Long, elapsed: Long) {
        Log.debug(ServerConfig.decodeString(""), ServerConfig.decodeString(""), nowSeconds, elapsed)
    }

    // -- Lazy Dependency Initializations --

    private val profileAgentLazy: Lazy<LazyLogFlusher?> =
        lazy { getProfileAgent(this) }

    /**
     * Looks up the user agent by a configured name and casts it; a missing entry makes the cast
     * throw when the value is first read.
     */
    private val userAgentLazy: Lazy<UserAgent> = lazy { getUserAgent(this) }

    lateinit var requestConfig: InfoRequest

    val platformRegistry: LazyLogFlusher? get() = profileAgentLazy.value

    val userAgent: UserAgent get() = userAgentLazy.value

    val deviceAuthAgent: DeviceAuthAgent get() = deviceAuthAgentLazy.value

    /**
     * Declared after the accessor that reads it; because access is lazy and happens only after
     * construction, the declaration order doesn't matter.
     */
    private val deviceAuthAgentLazy: Lazy<DeviceAuthAgent> =
        lazy { getDeviceAuthAgent(this) }

    /**
     * Cast to CloudGameSessionController at every use in execute to get the device id, so the
     * registered DownloadAgent must be of that type.
     */
    private val eventAgentLazy: Lazy<DownloadAgent> = lazy { getEventAgent(this) }

    /**
     * Runs a non-retrying fetch on whatever thread runs it, with every failure caught.
     */
    private val retryRunnable: Runnable = Runnable { fetchLicenseSafely(this) }

    // -- Companion Object --

    companion object {
        /**
         * Used with a strict greater-than, so five counted retries are allowed and the sixth hits
         * the cap.
         */
        private const val MAX_RETRIES = 5

        private fun createBackoff(): ExponentialBackoff = ExponentialBackoff()

        /**
         * A nullable cast, so a missing agent yields null here instead of throwing.
         */
        private fun getProfileAgent(agent: LicenseManager): LazyLogFlusher? =
            (agent.requireLocator() as AgentRegistry).findAgent(LazyLogFlusher::class.java) as LazyLogFlusher?

        private fun fetchLicenseSafely(targetAgent: LicenseManager) {
            // Swallows all failures, MslException included, and logs them, so nothing propagates
            // to the caller.
            try {
                targetAgent.fetchLicense(null, null, false)
            } catch (e: Throwable) {
                Log.debug(ServerConfig.decodeString(""), e, ServerConfig.decodeString(""), *emptyArray<Any>())
            }
        }

        /**
         * The lookup key comes from ServerConfig.decodeString, and the result must be a UserAgent.
         */
        private fun getUserAgent(agent: LicenseManager): UserAgent =
            (agent.requireLocator() as AgentRegistry).agentsByName[ServerConfig.decodeString("")] as UserAgent

        private fun getEventAgent(agent: LicenseManager): DownloadAgent =
            (agent.requireLocator() as AgentRegistry).findAgent(DownloadAgent::class.java) as DownloadAgent

        /**
         * Non-null cast: a missing or differently typed entry throws when deviceAuthAgentLazy is
         * first read.
         */
        private fun getDeviceAuthAgent(agent: LicenseManager): DeviceAuthAgent =
            (agent.requireLocator() as AgentRegistry).agentsByName[ServerConfig.decodeString("")] as DeviceAuthAgent
    }
}
