/*
 * Authenticates the device through Widevine. execute reads and clears a stored secure-device
 * preference, then on the agent's coroutine scope runs three steps in order: reading the Widevine
 * device id, requesting a device id through DrmManagerHolder, and preparing the DRM session. It
 * reports the first failing status, or the session result, through onStatusChanged. The device id
 * is loaded from the NGP store and persisted again whenever setDeviceId changes it. storeSsoToken
 * writes the SSO blob only when SSO is not disabled and a device id is known. Each failure is
 * mapped to a StatusCodes value and logged through the ErrorMapper.
 */
package app.config3

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.SystemClock
import app.agent.AgentRegistry
import app.agent.BaseAgent
import app.config2.UserSessionAgent
import app.config3.FeatureFlagsStoreCallback.Companion.decodeString
import app.device.DeviceIdentifier
import app.device.DrmHeaderBuilder
import app.drm.DrmDeviceIdReader
import app.drm.DrmManagerHolder
import app.drm.ErrorHandler
import app.drm.ErrorMapper
import app.netcache.CrashReporter
import app.session.DefaultStatus
import app.session.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.Ref2Adapter
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import store.logging.DeviceIdCache
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class WidevineDeviceAuthAgent(
    clientContext: PlatformClientContext,
    registryLock: List<String>,
    errorReporter: ErrorMapper,
    override val coroutineContext: CoroutineContext
) : BaseAgent(clientContext, registryLock), DeviceAuthAgent {

    /**
     * Stays null until loadDeviceId finds a stored id or setDeviceId is called. prepareSession
     * loads it only while it is null, and storeSsoToken refuses to write while it is null.
     */
    private var deviceId: String? = null
    private var secureDevice: Boolean = false
    /**
     * Set only in execute, where it mirrors the secure-device preference.
     */
    private var authorized: Boolean = false
    /**
     * Typed as ErrorHandler but cast back to ErrorMapper at every use. The constructor accepts
     * only an ErrorMapper, so those casts hold.
     */
    private val errorReporter: ErrorHandler = errorReporter
    /**
     * getDrmSession throws UninitializedPropertyAccessException if it is called before
     * createDrmSession has succeeded.
     */
    private lateinit var drmSession: DeviceIdentifier

    init {
        Ref2Adapter.initialize()
    }

    private val widevineDrm = DrmDeviceIdReader()

    init {
        Log.verbose("".decodeString(), "".decodeString(), "".decodeString())
    }

    /**
     * Lazy, so the locator is not needed at construction. The first store read or write resolves
     * it.
     */
    private val storeApi: NgpStoreApi by lazy { getStoreApi(this) }

    override fun getAgentName(): String = "".decodeString()

    /**
     * The first matching check wins. For example, a device that is both in television mode and a
     * tablet gets 5, not 3.
     */
    override fun getDeviceTier(): Int {
        val context = clientContext.getContext()
        return when {
            DeviceUtils.isDisplayAbsent(context) -> 7
            DeviceUtils.isTelevisionMode(context) -> 5
            DeviceUtils.hasDeviceFeature(context) -> 6
            DeviceUtils.isDeskDevice(context) -> 8
            DeviceUtils.isTablet(context) -> 3
            else -> 2
        }
    }

    override fun execute() {
        // The preference is removed a few lines below, so a written value affects only the next
        // execute. Later runs get whatever getBoolean2 returns for a missing key.
        secureDevice = PrefsUtils.getBoolean2(context, "".decodeString())
        Log.info("".decodeString(), "${"".decodeString()}$secureDevice")
        authorized = secureDevice
        PrefsUtils.removePref(context, "".decodeString())

        // The steps short-circuit. For example, if initWidevine returns WIDEVINE_NOT_SUPPORTED,
        // then requestDeviceId and prepareSession never run and that status is the one reported.
        launch {
            val initWidevineStatus = initWidevine()
            if (!initWidevineStatus.isSuccess) return@launch onStatusChanged(initWidevineStatus)

            val requestDeviceStatus = requestDeviceId()
            if (!requestDeviceStatus.isSuccess) return@launch onStatusChanged(requestDeviceStatus)

            onStatusChanged(prepareSession())
        }
    }

    /**
     * A known device id skips the store load. The load is also skipped when the user-session SSO
     * config sets isDeviceIdTokenDisabled; a missing agent or config counts as not disabled
     * because of the != true check. The DRM session is built whatever the load returns.
     */
    private suspend fun prepareSession(): DefaultStatus {
        if (deviceId == null) {
            val userSessionAgent = (requireLocator() as AgentRegistry).findAgent(UserSessionAgent::class.java) as UserSessionAgent?
            val deviceConfig = userSessionAgent?.let {
                it.stateHolder.value.getConfig().ssoConfig
            }
            if (deviceConfig?.isDeviceIdTokenDisabled != true) {
                Log.d("".decodeString(), packageName + "".decodeString())
                loadDeviceId()
            }
        }
        return createDrmSession()
    }

    /**
     * MediaDrmStateException is caught before Throwable so it maps to DRM_STATE_FAILURE; any other
     * error becomes DRM_SESSION_FAILURE. On success, the build time in elapsed-realtime
     * milliseconds is logged.
     */
    private fun createDrmSession(): DefaultStatus {
        try {
            val start = SystemClock.elapsedRealtime()
            drmSession = DrmHeaderBuilder(
                clientContext.getContext(),
                getDeviceTier(),
                widevineDrm
            )
                .build()
            Log.info(
                "".decodeString(),
                "".decodeString(),
                SystemClock.elapsedRealtime() - start
            )
        } catch (e: MediaDrm.MediaDrmStateException) {
            Log.error("".decodeString(), e, "".decodeString())
            (errorReporter as ErrorMapper).logError(StatusCode.DRM_STATE_ERROR, e)
            return StatusCodes.DRM_STATE_FAILURE
        } catch (e: Throwable) {
            (errorReporter as ErrorMapper).logError(StatusCode.DRM_FAILURE, e)
            return StatusCodes.DRM_SESSION_FAILURE
        }
        return StatusCodes.SUCCESS
    }

    /**
     * The catch order matters: the two Widevine-specific exceptions come before
     * IllegalStateException, and Throwable is last. Those two Widevine cases are logged as
     * warnings and pass null instead of the exception to the ErrorMapper.
     */
    private fun initWidevine(): DefaultStatus {
        return try {
            val start = SystemClock.elapsedRealtime()
            widevineDrm.readDeviceId()
            Log.info(
                "".decodeString(),
                "".decodeString(),
                SystemClock.elapsedRealtime() - start
            )

            StatusCodes.SUCCESS
        } catch (e: UnsupportedSchemeException) {
            Log.error("".decodeString(), e, "".decodeString())
            (errorReporter as ErrorMapper).logError(StatusCode.DRM_UNSUPPORTED_SCHEME, e)
            StatusCodes.DRM_UNSUPPORTED_SCHEME
        } catch (e: WidevineNotSupportedException) {
            Log.warn("".decodeString(), "".decodeString(), e)
            (errorReporter as ErrorMapper).logError(StatusCode.WIDEVINE_NOT_SUPPORTED, null)
            StatusCodes.WIDEVINE_NOT_SUPPORTED
        } catch (e: WidevinePluginBadStateException) {
            Log.warn("".decodeString(), "".decodeString(), e)
            (errorReporter as ErrorMapper).logError(StatusCode.WIDEVINE_PLUGIN_BAD_STATE, null)
            StatusCodes.WIDEVINE_PLUGIN_BAD_STATE
        } catch (e: IllegalStateException) {
            Log.error("".decodeString(), e, "".decodeString())
            (errorReporter as ErrorMapper).logError(StatusCode.DRM_STATE_ERROR, e)
            StatusCodes.DRM_STATE_FAILURE
        } catch (e: Throwable) {
            Log.error("".decodeString(), e, "".decodeString())
            (errorReporter as ErrorMapper).logError(StatusCode.DRM_FAILURE, e)
            StatusCodes.DRM_INIT_FAILURE
        }
    }

    /**
     * Suspends until the AchievementService listener, or the catch below, resumes the
     * continuation. Only UnsupportedSchemeException is turned into DEVICE_ID_REQUEST_FAILURE; any
     * other exception thrown while starting the DrmManagerHolder propagates to the caller in
     * execute.
     */
    suspend fun requestDeviceId(): DefaultStatus {
        return suspendCoroutine { continuation ->
            try {
                Log.info("".decodeString(), "".decodeString())
                val posting = System.currentTimeMillis()
                val listener =
                    AchievementService(
                        posting,
                        continuation,
                        this@WidevineDeviceAuthAgent
                    )
                clientContext.getContext()
                val storage = (requireLocator() as AgentRegistry).storage
                DrmManagerHolder.start(storage, this@WidevineDeviceAuthAgent, errorReporter, listener)
            } catch (e: UnsupportedSchemeException) {
                Log.error("".decodeString(), e, "".decodeString())
                val status = StatusCodes.DEVICE_ID_REQUEST_FAILURE
                reportError(status, "".decodeString(), e)
                continuation.resume(status)
            }
        }
    }

    override fun getDeviceId(): String? = this.deviceId

    override fun getDrmSession(): DeviceIdentifier = drmSession

    override fun isAuthorized(): Boolean = authorized

    override fun release() {
    }

    /**
     * Checks run in order. If SSO is disabled in the session config, it returns after a debug log.
     * If no device id is known yet, it reports a Throwable to CrashReporter and returns without
     * writing. Only otherwise does the token reach the store.
     */
    override fun storeSsoToken(ssoToken: String) {
        val userSessionAgent = (requireLocator() as AgentRegistry).findAgent(UserSessionAgent::class.java) as UserSessionAgent?
        if (userSessionAgent != null) {
            val deviceConfig = userSessionAgent.stateHolder.value.getConfig().ssoConfig
            if (deviceConfig?.isSsoDisabled == true) {
                Log.d("".decodeString(), packageName + "".decodeString())
                return
            }
        }

        if (deviceId == null) {
            Log.verbose("".decodeString(), "".decodeString())
            val msg = "".decodeString()
            Log.warn("".decodeString(), "".decodeString(), msg)
            val error = Throwable(msg)
            CrashReporter.reportException(error)
            return
        }

        Log.d("".decodeString(), "".decodeString())
        writeSsoStore(ssoToken)
    }

    /**
     * The blob is stamped with the current wall-clock time and this app's package name as its
     * writer.
     */
    private fun writeSsoStore(ssoToken: String) {
        storeApi.writeSsoStore(
            NgpStoreApi.NgpSsoStoreBlob().apply {
                creationTimeInMs = System.currentTimeMillis()
                this.ssoToken = ssoToken
                writer = context.packageName
            }
        )
    }

    // the client id the server last sent in its answer's headers
    private var clientId: String? = null

    override fun setClientId(clientId: String) {
        this.clientId = clientId
    }

    /**
     * Logs the old and new ids, clears DeviceIdCache so that later reads do not see a stale value,
     * and then persists the new id to the store.
     */
    override fun setDeviceId(deviceId: String) {
        val message = StringBuilder("".decodeString())
            .append(this.deviceId)
            .append("".decodeString())
            .append(deviceId)
            .toString()
        Log.d("".decodeString(), message)
        this.deviceId = deviceId
        DeviceIdCache.cachedValue = null
        writeDeviceIdStore(deviceId)
    }

    private fun writeDeviceIdStore(deviceId: String) {
        storeApi.writeDeviceIdStore(
            NgpStoreApi.NgpDeviceIdStoreBlob().apply {
                deviceIdToken = deviceId
                creationTimeInMs = System.currentTimeMillis()
                writer = context.packageName
            }
        )
    }

    /**
     * Waits at most 5000 ms for HashHelper. On timeout, withTimeoutOrNull yields null, so the
     * logged flag is false and loading carries on anyway. Whatever the store read resumes with,
     * including null, then replaces deviceId.
     */
    suspend fun loadDeviceId() {
        Log.info("".decodeString(), "".decodeString())
        val isReady = withTimeoutOrNull(5_000) {
            HashHelper.awaitInputHashIsReady()
        }
        Log.info("".decodeString(), "${"".decodeString()}${isReady == true}")

        val posting = System.currentTimeMillis()
        val storedDeviceId: String? = suspendCoroutine { continuation ->
            val listener = AchievementErrorCode(posting, this, continuation)
            readDeviceIdStore(listener)
        }

        deviceId = storedDeviceId
    }

    private fun readDeviceIdStore(listener: AchievementErrorCode) {
        storeApi.readDeviceIdStore(Count(listener))
    }

    private fun getStoreApi(agent: WidevineDeviceAuthAgent): NgpStoreApi {
        return (agent.requireLocator() as AgentRegistry).ngpStore
    }

    /**
     * Builds a DRM-type ErrorOccurred event holding the status code's name and numeric value, the
     * stack trace of e (which may be null), and the function label as a one-element array.
     */
    private fun reportError(status: Status, function: String, e: Throwable?) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    status.getStatusCode().name,
                    status.getStatusCode().value.toString(),
                    false,
                    Log.getStackTraceString(e),
                    arrayOf(function)
                ),
                null
            )
        )
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }
}
