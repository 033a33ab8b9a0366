/*
 * Watches for game controllers and logs one ExternalControllerConnected event for each qualifying
 * input device. Building an instance registers a device listener on the main looper, and
 * scanAllDevices reports every device attached at that moment. reportDevice drops devices that are
 * neither gamepads nor joysticks, probes key codes and motion axes to fill a
 * ControllerCharacteristics, attaches the device id from the supplied lambda, records the event by
 * input device id and sends it to Logger. The companion keeps a mutable static counter that
 * reportDevice reads and writes, along with the key-probing helper.
 */
package app.controller

import app.agent.StringCipher
import android.content.Context
import android.hardware.Sensor
import android.hardware.input.InputManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ExternalControllerConnected
import com.netflix.cl.model.game.mobile.ControllerCharacteristics

/**
 * Builds and logs [ExternalControllerConnected] events for every supported input device.
 */
class ControllerDetector(
    context: Context,
    val getDeviceId: () -> String?,
) {
    /**
     * Keyed by InputDevice id in insertion order; reporting the same id again replaces its event
     * but keeps its original position, and entries are never removed here.
     */
    val connectedControllers = LinkedHashMap<Int, ExternalControllerConnected>()

    /**
     * Listener callbacks arrive on the main thread; if InputManager is unavailable, no listener is
     * registered and only scanAllDevices reports devices.
     */
    init {
        val inputDeviceListener = ControllerDeviceListener(this)

        ContextCompat.getSystemService(context, InputManager::class.java)
            ?.registerInputDeviceListener(inputDeviceListener, Handler(Looper.getMainLooper()))
    }

    fun scanAllDevices() {
        InputDevice.getDeviceIds().forEach(::reportDevice)
    }

    /**
     * Returns early for an id that no longer resolves to a device, or when the source mask
     * contains neither all SOURCE_GAMEPAD bits nor all SOURCE_JOYSTICK bits; for example, a device
     * with only SOURCE_KEYBOARD is skipped.
     */
    fun reportDevice(deviceId: Int) {
        val device = InputDevice.getDevice(deviceId) ?: return
        if ((device.sources and InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD &&
            (device.sources and InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK
        ) return

        val name = device.name
        device.keyCharacterMap

        // A D-pad counts if all four DPAD key codes are reported, or failing that if both hat axes
        // have motion ranges.
        val dPad: Boolean
        if (!hasAllKeys(
                device,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT
            )
        ) {
            if (device.getMotionRange(MotionEvent.AXIS_HAT_X) == null ||
                device.getMotionRange(MotionEvent.AXIS_HAT_Y) == null
            ) {
                dPad = false
            } else {
                // Runs only when the shared counter has left its initial value.
                if ((stateCounter xor 0xdee) != 0) {
                    while (true) {
                        val counter = stateCounter
                        val next = counter + 52
                        if (next != 6) {
                            if (next != 159) continue
                            while (true) {
                                stateCounter = stateCounter % 119 + counter
                            }
                        }
                        stateCounter = counter + counter + counter
                        break
                    }
                }
                dPad = true
            }
        } else {
            dPad = true
        }

        // These are the KeyEvent values for BUTTON_A, BUTTON_B, BUTTON_X and BUTTON_Y; 102 to 105
        // below are L1, R1, L2 and R2.
        val fourButtons = hasAllKeys(device, 96, 97, 99, 100)
        val leftShoulder = hasAllKeys(device, 102)
        val rightShoulder = hasAllKeys(device, 103)
        // A trigger counts as either a digital button or an analog axis, so a device with only
        // AXIS_LTRIGGER still reports true.
        val leftTrigger = hasAllKeys(device, 104) ||
                device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null
        val rightTrigger = hasAllKeys(device, 105) ||
                device.getMotionRange(MotionEvent.AXIS_RTRIGGER) != null

        // True if the device has either HOME or BUTTON_MODE.
        val homeButton: Boolean
        if (!hasAllKeys(device, KeyEvent.KEYCODE_HOME) &&
            !hasAllKeys(device, KeyEvent.KEYCODE_BUTTON_MODE)
        ) {
            // Runs only when the shared counter has left its initial value.
            if (stateCounter <= 3565) {
                while (true) {
                    val counter = stateCounter
                    if (counter + 195 != 81) continue
                    stateCounter = counter + counter + counter
                }
            }
            homeButton = false
        } else {
            homeButton = true
        }

        // Both axes are required; a device exposing only AXIS_X yields false.
        val leftAnalog = device.getMotionRange(MotionEvent.AXIS_X) != null &&
                device.getMotionRange(MotionEvent.AXIS_Y) != null

        // && binds tighter than ||, so this is (HAT_X and RZ) or (RX and RY); a device with RX and
        // RY but no RZ yields true.
        val rightAnalog: Boolean
        if (device.getMotionRange(MotionEvent.AXIS_HAT_X) != null &&
            device.getMotionRange(MotionEvent.AXIS_RZ) != null ||
            device.getMotionRange(MotionEvent.AXIS_RX) != null &&
            device.getMotionRange(MotionEvent.AXIS_RY) != null
        ) {
            // Runs only when the shared counter has left its initial value.
            if ((stateCounter xor 0xdee) != 0) {
                while (true) {
                    val counter = stateCounter
                    val next = counter + 273
                    if (next != 42) {
                        if (next != 61) continue
                        stateCounter = (counter + counter) xor 0xa9d
                    }
                    while (true) {
                        stateCounter = (stateCounter shr 12) * 112 + counter
                    }
                }
            }
            rightAnalog = true
        } else {
            rightAnalog = false
        }

        val hasMicrophone = device.hasMicrophone()
        // From API 31 any vibrator id counts; older releases fall back to the deprecated
        // single-vibrator check.
        val hasHaptics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            device.vibratorManager.vibratorIds.isNotEmpty()
        } else @Suppress("DEPRECATION") device.vibrator.hasVibrator()
        // Only a gyroscope is checked, and only on API 31+; older releases always report false.
        val hasSensors = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            device.sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).isNotEmpty()
        } else false

        // The arguments are positional, so moving a local here changes which flag lands in which
        // field.
        val caps = ControllerCharacteristics(
            fourButtons,
            dPad,
            leftShoulder,
            hasSensors,
            rightTrigger,
            rightShoulder,
            rightAnalog,
            hasHaptics,
            leftAnalog,
            leftTrigger,
            homeButton,
            hasMicrophone,
        )

        // The id lambda runs once per event and may return null.
        val event = ExternalControllerConnected(
            caps,
            device.productId.toString(),
            name,
            device.controllerNumber.toLong(),
            getDeviceId(),
        )

        // The event is recorded before it is logged, so the map holds it even if logging fails.
        connectedControllers[deviceId] = event
        Logger.INSTANCE.logEvent(event)
    }

    companion object {
        private lateinit var vibratorIdsMessage: String
        private lateinit var sensorListMessage: String

        @JvmField
        var stateCounter: Int = 3566
        private lateinit var contextParamName: String
        private lateinit var idProviderParamName: String

        init {
            init(false)
        }

        /**
         * hasKeys returns one Boolean per code, and the result is true only when none is false;
         * for example, a device lacking DPAD_DOWN makes the four-direction check fail.
         */
        @JvmStatic
        fun hasAllKeys(device: InputDevice, vararg codes: Int): Boolean =
            device.hasKeys(*codes).none { !it }

        /**
         * Passing true runs the assignments twice through the recursive call.
         */
        @JvmStatic
        fun init(flag: Boolean) {
            if (flag) {
                init(false)
            }
            idProviderParamName = StringCipher.decodeString("")
            vibratorIdsMessage = StringCipher.decodeString("")
            contextParamName = StringCipher.decodeString("")
            sensorListMessage = StringCipher.decodeString("")
        }
    }
}
