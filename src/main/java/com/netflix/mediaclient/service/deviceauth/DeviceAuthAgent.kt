package com.netflix.mediaclient.service.deviceauth

import app.device.DeviceIdentifier
import com.netflix.mediaclient.service.Agent

// The device-authentication agent (WidevineDeviceAuthAgent).
interface DeviceAuthAgent : Agent {

    fun getDeviceTier(): Int

    fun getDeviceId(): String?

    fun getDrmSession(): DeviceIdentifier

    fun isAuthorized(): Boolean

    fun release()

    fun storeSsoToken(ssoToken: String)

    fun setDeviceId(deviceId: String)

    fun setClientId(clientId: String)
}
