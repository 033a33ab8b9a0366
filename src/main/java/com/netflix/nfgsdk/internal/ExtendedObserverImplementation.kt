/*
 * Receives threat-detection callbacks from the shield library, turns each one into a detected or
 * not-detected boolean plus optional detail text, and logs an AppTamperingDetected event only when
 * that boolean differs from the last one seen for the same threat type. handleCallback dispatches
 * on the callback type and casts the data to its matching subclass. It then calls
 * setFlagAndCheckChanged to swap the new state into that threat's AtomicInteger, and passes the
 * result to reportTampering, which builds the JSON payload and decides whether to log. The flags
 * live in the companion object, so every instance shares them for the life of the process, and
 * because they start at -1 the first callback of each type is always logged.
 */
package com.netflix.nfgsdk.internal

import com.google.gson.JsonObject
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AppTamperingDetected
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.concurrent.atomic.AtomicInteger
import no.promon.shield.callbacks.AdbStatusData
import no.promon.shield.callbacks.CallbackData
import no.promon.shield.callbacks.CallbackHandler
import no.promon.shield.callbacks.CallbackType
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.DeveloperOptionsData
import no.promon.shield.callbacks.EmulatedInputData
import no.promon.shield.callbacks.EmulatorData
import no.promon.shield.callbacks.ExtendedObserver
import no.promon.shield.callbacks.FilesystemScanningData
import no.promon.shield.callbacks.FilesystemWatchingData
import no.promon.shield.callbacks.HookingFrameworksData
import no.promon.shield.callbacks.KeyboardData
import no.promon.shield.callbacks.NativeCodeHooksData
import no.promon.shield.callbacks.RepackagingData
import no.promon.shield.callbacks.RootingData
import no.promon.shield.callbacks.ScreenMirroringData
import no.promon.shield.callbacks.ScreenreaderData
import no.promon.shield.callbacks.TaskHijackingData
import no.promon.shield.callbacks.UntrustedSourceAppData
import no.promon.shield.callbacks.VirtualSpaceAppData

/**
 * All change-tracking state sits in the companion object, so creating another instance does not
 * reset it and earlier callbacks still suppress repeat events.
 */
@CallbackHandler
class ExtendedObserverImplementation : ExtendedObserver {
    companion object {
        // Atomic values are used as states flags of the observed threats.
        // It can be one of three values at any point:
        //      -1: never seen the threat callback so far
        //       0: last seen the threat callback so far and the threat is not detected
        //       1: last seen the threat callback so far and the threat is detected
        val adbStatusFlag = AtomicInteger(-1)
        /**
         * Each flag is read and written only by the one branch of handleCallback that matches its
         * threat type, so the types never affect each other's change detection.
         */
        val debuggerFlag = AtomicInteger(-1)
        val developerOptionsFlag = AtomicInteger(-1)
        val emulatedInputFlag = AtomicInteger(-1)
        val emulatorFlag = AtomicInteger(-1)
        val filesystemScanningFlag = AtomicInteger(-1)
        val filesystemWatchingFlag = AtomicInteger(-1)
        val hookingFrameworksFlag = AtomicInteger(-1)
        val keyboardFlag = AtomicInteger(-1)
        val nativeCodeHooksFlag = AtomicInteger(-1)
        val repackagingFlag = AtomicInteger(-1)
        val rootingFlag = AtomicInteger(-1)
        val screenMirroringFlag = AtomicInteger(-1)
        val screenreaderFlag = AtomicInteger(-1)
        val taskHijackingFlag = AtomicInteger(-1)
        val untrustedSourceAppFlag = AtomicInteger(-1)
        val virtualSpaceAppFlag = AtomicInteger(-1)

        // Check if the state has changed as reported by the callback
        fun setFlagAndCheckChanged(newState: Boolean, tamperingFlag: AtomicInteger): Boolean {
            // Maps the boolean onto the same 0/1 encoding the flags use, so it can be compared
            // directly with the stored value.
            val myNewState = if (newState) 1 else 0
            // getAndSet reads and writes in one atomic step, so when two callbacks with the same
            // new state race on one flag, only one of them sees the old value and the event is
            // logged once.
            val oldState = tamperingFlag.getAndSet(myNewState)
            // Example: a flag at -1 gets true, so old -1 differs from 1 and the result is true. A
            // second true gives old 1, equal to 1, so the result is false. A later false gives old
            // 1 against 0, so the result is true again.
            return (oldState != myNewState)
        }

        // Report a tampering through CL
        fun reportTampering(
            isDetected: Boolean,
            tamperingType: AppTamperingType,
            reportState: Boolean,
            additionalInfo: String
        ) {
            // The payload is always built, even when reportState is false and nothing is logged.
            val jsonObject = JsonObject()
            // The first property is always present, and its value depends only on isDetected, so a
            // logged transition to "not detected" is distinguishable from a detection.
            jsonObject.addProperty(
                GameAppContext.decodeString(""),
                GameAppContext.decodeString(if (isDetected) "" else "")
            )
            // Callers pass "" when they have no detail, so the second property is left out
            // entirely rather than sent empty.
            if (additionalInfo.isNotEmpty()) jsonObject.addProperty(GameAppContext.decodeString(""), additionalInfo)
            // reportState is the result of setFlagAndCheckChanged, so an unchanged state produces
            // no event. Each event carries the current gameplay session id from
            // NetflixPlatformProvider.
            if (reportState) {
                // log only state transitions
                Logger.logEvent(
                    AppTamperingDetected(
                        tamperingType,
                        jsonObject.toString(),
                        NetflixPlatformProvider.getGamePlaySessionId()
                    )
                )
            }
        }
    }


    override fun handleCallback(data: CallbackData?) {
        // A null data makes the subject null, and an unhandled type falls through to the empty
        // else branch; both are ignored without touching any flag. Each branch casts data to the
        // subclass for its type, so it relies on callbackType matching the concrete class.
        when (data?.callbackType) {
            CallbackType.ADB_STATUS -> {
                val isAdbActive = (data as AdbStatusData).isAdbActive
                reportTampering(
                    isAdbActive,
                    AppTamperingType.adbStatus,
                    setFlagAndCheckChanged(isAdbActive, adbStatusFlag),
                    ""
                )
            }
            CallbackType.DEBUGGER -> {
                val isRunningUnderDebugger = (data as DebuggerData).isRunningUnderDebugger
                reportTampering(
                    isRunningUnderDebugger,
                    AppTamperingType.debugger,
                    setFlagAndCheckChanged(isRunningUnderDebugger, debuggerFlag),
                    ""
                )
            }
            CallbackType.DEVELOPER_OPTIONS -> {
                val isDeveloperOptionsEnabled =
                    (data as DeveloperOptionsData).isDeveloperOptionsEnabled
                reportTampering(
                    isDeveloperOptionsEnabled,
                    AppTamperingType.developerOptions,
                    setFlagAndCheckChanged(isDeveloperOptionsEnabled, developerOptionsFlag),
                    ""
                )
            }
            CallbackType.EMULATED_INPUT -> {
                val isInputEmulated = (data as EmulatedInputData).isInputEmulated
                reportTampering(
                    isInputEmulated,
                    AppTamperingType.emulatedInput,
                    setFlagAndCheckChanged(isInputEmulated, emulatedInputFlag),
                    ""
                )
            }
            CallbackType.EMULATOR -> {
                val isRunningOnEmulator = (data as EmulatorData).isRunningOnEmulator
                reportTampering(
                    isRunningOnEmulator,
                    AppTamperingType.emulator,
                    setFlagAndCheckChanged(isRunningOnEmulator, emulatorFlag),
                    ""
                )
            }
            CallbackType.FILESYSTEM_SCANNING -> {
                val callbackData = data as FilesystemScanningData
                // Only isSuspiciousFileDetected decides detection here. The SUID/SGID and su
                // checks below add detail text but never flip the state.
                val isThreatDetected = callbackData.isSuspiciousFileDetected
                var additionalInfo: String = ""

                // When both checks are true, both fragments are appended in this order into one
                // string.
                if (callbackData.isSuidOrSgidDetected) additionalInfo += GameAppContext.decodeString("")

                if (callbackData.isSuDetected) additionalInfo += GameAppContext.decodeString("")

                reportTampering(
                    isThreatDetected,
                    AppTamperingType.filesystemScanning,
                    setFlagAndCheckChanged(isThreatDetected, filesystemScanningFlag),
                    additionalInfo
                )
            }
            CallbackType.FILESYSTEM_WATCHING -> {
                val callbackData = data as FilesystemWatchingData
                // Here, unlike the scanning branch, the SUID/SGID and su results themselves decide
                // detection.
                val isThreatDetected = callbackData.isSuidOrSgidDetected || callbackData.isSuDetected
                // The suspicious file name is attached only when a threat is detected. Otherwise
                // the detail is empty and reportTampering omits it.
                val additionalInfo = if (isThreatDetected) {
                    StringBuilder()
                        .append(GameAppContext.decodeString(""))
                        .append(callbackData.suspiciousFileName)
                        .toString()
                } else ""
                reportTampering(
                    isThreatDetected,
                    AppTamperingType.filesystemWatching,
                    setFlagAndCheckChanged(isThreatDetected, filesystemWatchingFlag),
                    additionalInfo
                )
            }
            CallbackType.HOOKING_FRAMEWORKS -> {
                val areHookingFrameworksPresent =
                    (data as HookingFrameworksData).areHookingFrameworksPresent()
                reportTampering(
                    areHookingFrameworksPresent,
                    AppTamperingType.hookingFrameworks,
                    setFlagAndCheckChanged(areHookingFrameworksPresent, hookingFrameworksFlag),
                    ""
                )
            }
            // The keyboard package name is passed whether or not the keyboard is untrusted. If it
            // is empty, reportTampering leaves it out.
            CallbackType.KEYBOARD -> {
                val callbackData = data as KeyboardData
                val isThreatPresent = callbackData.isKeyboardUntrusted
                reportTampering(
                    isThreatPresent,
                    AppTamperingType.keyboard,
                    setFlagAndCheckChanged(isThreatPresent, keyboardFlag),
                    callbackData.getKeyboardPackageName()
                )
            }
            CallbackType.NATIVE_CODE_HOOKS -> {
                val callbackData = data as NativeCodeHooksData
                // Detection is read once into a local for the flag update, and read again for the
                // isDetected argument.
                val areNativeCodeHooksDetected = callbackData.areNativeCodeHooksPresent()
                reportTampering(
                    callbackData.areNativeCodeHooksPresent(),
                    AppTamperingType.nativeCodeHooks,
                    setFlagAndCheckChanged(areNativeCodeHooksDetected, nativeCodeHooksFlag),
                    ""
                )
            }
            CallbackType.REPACKAGING -> {
                val isRepackaged = (data as RepackagingData).isRepackaged
                reportTampering(
                    isRepackaged,
                    AppTamperingType.repackaging,
                    setFlagAndCheckChanged(isRepackaged, repackagingFlag),
                    ""
                )
            }
            CallbackType.ROOTING -> {
                val callbackData = data as RootingData
                // A certain-root result alone is enough. Otherwise the probability must be
                // strictly above 50: a reading of 50 is not detected, while 51 is.
                val isThreatDetected = callbackData.isDeviceCertainlyRooted ||
                        (callbackData.getRootingProbability() > 50)
                // The probability digits are always appended, so the detail is never empty and is
                // attached to every rooting report, detected or not.
                reportTampering(
                    isThreatDetected,
                    AppTamperingType.rooting,
                    setFlagAndCheckChanged(isThreatDetected, rootingFlag),
                    StringBuilder()
                         .append(GameAppContext.decodeString(""))
                         .append(callbackData.getRootingProbability()).toString()
                )
            }
            CallbackType.SCREEN_MIRRORING -> {
                val callbackData = data as ScreenMirroringData
                val isThreatDetected = callbackData.isScreenMirroringDetected
                // The detail carries the blocked flag as true or false text, so it is always
                // non-empty and always attached.
                reportTampering(
                    isThreatDetected,
                    AppTamperingType.screenMirroring,
                    setFlagAndCheckChanged(isThreatDetected, screenMirroringFlag),
                     StringBuilder()
                         .append(GameAppContext.decodeString(""))
                         .append(callbackData.isScreenMirroringBlocked).toString()
                )
            }
            CallbackType.SCREENREADER -> {
                val callbackData = data as ScreenreaderData
                val isThreatPresent = callbackData.isUntrustedScreenreaderPresent
                // Only the package name at index 0 is sent, even if the callback data holds more
                // than one.
                reportTampering(
                    isThreatPresent,
                    AppTamperingType.screenreader,
                    setFlagAndCheckChanged(isThreatPresent, screenreaderFlag),
                    callbackData.getUntrustedScreenreaderPackageName(0)
                )
            }
            // This branch always reports the threat as detected. The flag goes from -1 to 1 on the
            // first callback, which is logged, and every later hijacking callback sees no change
            // and logs nothing.
            CallbackType.TASK_HIJACKING -> {
                val callbackData = data as TaskHijackingData
                reportTampering(
                    true,
                    AppTamperingType.taskHijacking,
                    setFlagAndCheckChanged(true, taskHijackingFlag),
                    StringBuilder()
                    .append(GameAppContext.decodeString(""))
                    .append(callbackData.offendingAppActivity)
                    .append(" ")
                    .append(callbackData.offendingTaskAffinity).toString()
                )
            }
            CallbackType.UNTRUSTED_SOURCE_APP -> {
                val isUntrustedSourceAppPresent =
                    (data as UntrustedSourceAppData).isUntrustedSourceAppPresent
                reportTampering(
                    isUntrustedSourceAppPresent,
                    AppTamperingType.untrustedSourceApp,
                    setFlagAndCheckChanged(isUntrustedSourceAppPresent, untrustedSourceAppFlag),
                    ""
                )
            }
            CallbackType.VIRTUAL_SPACE_APP -> {
                // The virtual-space app's package name is passed whether or not the app is in a
                // virtual space. If it is empty, reportTampering leaves it out.
                val callbackData = data as VirtualSpaceAppData
                val isAppRunningFromVS = callbackData.isAppInVirtualSpace
                reportTampering(
                    isAppRunningFromVS,
                    AppTamperingType.virtualSpaceApp,
                    setFlagAndCheckChanged(isAppRunningFromVS, virtualSpaceAppFlag),
                    callbackData.getVirtualSpaceAppPackageName()
                )
            }
            else -> {
            }
        }
    }
}
