/*
 * Builds JSON debug events and hands each one to Logger, flushing right after it is logged. Object
 * initialization sets the cipher seed and then has resetFields fill the lateinit key and name
 * fields, so every logging call depends on that step. logDebugMessage sends a free-text message,
 * while logDeviceStatus gathers package, build, connection, network and status data.
 * logDeviceStatus also adds the optional blob, tracking ID and account ID that callers set on the
 * public fields beforehand. Any exception while building or sending is swallowed, so callers get
 * no sign of failure.
 */
package app.agent

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.mediaclient.util.JsonMapper
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object DeviceDebugLogger {
    private lateinit var eventTypeKey: String
    private lateinit var connectionKey: String
    private lateinit var packageNameKey: String
    private lateinit var statusKey: String
    private lateinit var trackingIdKey: String
    private lateinit var accountIdKey: String
    private lateinit var networkInfoKey: String
    private lateinit var contextParamKey: String
    private lateinit var statusParamKey: String
    private lateinit var messageKey: String
    private lateinit var deviceIdKey: String
    private lateinit var deviceIdValue: String
    private lateinit var sdkVersionKey: String
    private lateinit var deviceIdBlobKey: String
    private lateinit var debugEventName: String
    private lateinit var fingerprintKey: String
    private lateinit var eventName: String

    init {
        // The seed is assigned before resetFields runs, so it is already in place when the decode
        // calls execute.
        StringCipher.cipherSeed = 2895
        resetFields(false)
    }

    // Decodes the JSON keys and event names; when reload is set, decoding runs twice
    fun resetFields(reload: Boolean) {
        // The nested call passes false, so the recursion goes at most one level deep.
        if (reload) {
            resetFields(false)
        }
        // Every field here is lateinit, so reading one before this assignment throws
        // UninitializedPropertyAccessException; the init block ensures this runs on first use of
        // the object.
        eventTypeKey = StringCipher.decodeString("")
        connectionKey = StringCipher.decodeString("")
        packageNameKey = StringCipher.decodeString("")
        statusKey = StringCipher.decodeString("")
        trackingIdKey = StringCipher.decodeString("")
        accountIdKey = StringCipher.decodeString("")
        networkInfoKey = StringCipher.decodeString("")
        contextParamKey = StringCipher.decodeString("")
        statusParamKey = StringCipher.decodeString("")
        messageKey = StringCipher.decodeString("")
        deviceIdKey = StringCipher.decodeString("")
        deviceIdValue = StringCipher.decodeString("")
        sdkVersionKey = StringCipher.decodeString("")
        deviceIdBlobKey = StringCipher.decodeString("")
        debugEventName = StringCipher.decodeString("")
        fingerprintKey = StringCipher.decodeString("")
        eventName = StringCipher.decodeString("")
    }

    fun logDebugMessage(message: String) {
        try {
            val jsonObject = JSONObject().apply {
                // Uses debugEventName as the event type, unlike logDeviceStatus, which uses
                // eventName.
                put(eventTypeKey, debugEventName)
                put(messageKey, message)
            }
            Logger.logEvent(DebugEvent(jsonObject))
            // Flushing after every event sends it at once instead of leaving it buffered.
            Logger.flush()
        } catch (e: Exception) {
            // fail silently
        }
    }

    fun logDeviceStatus(context: Context, status: Status) {
        try {
            val jsonObject = JSONObject().apply {
                put(eventTypeKey, eventName)
                // Optional values are put only when non-null, so missing ones leave their keys out
                // entirely; the blob is first turned into a JSON string through Gson.
                deviceIdBlob?.let {
                    put(deviceIdBlobKey, JsonMapper.gson.toJson(it))
                }
                put(deviceIdKey, deviceIdValue)
                trackingId?.let {
                    put(trackingIdKey, it)
                }
                put(packageNameKey, context.packageName)
                put(fingerprintKey, Build.FINGERPRINT)
                // SDK_INT is stored as a JSON number, not a string.
                put(sdkVersionKey, Build.VERSION.SDK_INT)
                put(connectionKey, AppVersionInfo.connectionInfo(context))
                put(networkInfoKey, AppVersionInfo.networkInfo(context))
                put(statusKey, status.statusCode.value)
                accountId?.let {
                    put(accountIdKey, it)
                }
            }
            Logger.logEvent(DebugEvent(jsonObject))
            Logger.flush()
        } catch (e: Exception) {
            // fail silently
        }
    }

    /**
     * These are read when logDeviceStatus runs, so they must be set beforehand to appear in the
     * event.
     */
    @JvmField
    var deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    @JvmField
    var trackingId: String? = null
    @JvmField
    var accountId: String? = null

    /**
     * Exposed as a static method for Java callers; it has the same effect as assigning trackingId
     * directly.
     */
    @JvmStatic
    fun setTrackingId(id: String?) {
        trackingId = id
    }
}
