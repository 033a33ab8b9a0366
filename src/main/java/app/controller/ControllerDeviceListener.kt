package app.controller

import android.hardware.input.InputManager

// Reports game controllers as they are connected or changed, and forgets removed ones.
class ControllerDeviceListener(private val detector: ControllerDetector) : InputManager.InputDeviceListener {

    override fun onInputDeviceAdded(deviceId: Int) {
        detector.reportDevice(deviceId)
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        detector.connectedControllers.remove(deviceId)
    }

    override fun onInputDeviceChanged(deviceId: Int) {
        detector.reportDevice(deviceId)
    }
}
