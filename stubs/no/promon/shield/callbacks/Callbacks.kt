// Stand-in for the app-shielding vendor's callback API: the types an observer receives. Nothing here watches the
// device, so no callback is ever reported.
package no.promon.shield.callbacks

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CallbackHandler

interface ExtendedObserver {
    fun handleCallback(data: CallbackData?)
}

enum class CallbackType {
    ADB_STATUS, DEBUGGER, DEVELOPER_OPTIONS, EMULATED_INPUT, EMULATOR, FILESYSTEM_SCANNING, FILESYSTEM_WATCHING,
    HOOKING_FRAMEWORKS, KEYBOARD, NATIVE_CODE_HOOKS, REPACKAGING, ROOTING, SCREEN_MIRRORING, SCREENREADER,
    TASK_HIJACKING, UNTRUSTED_SOURCE_APP, VIRTUAL_SPACE_APP
}

abstract class CallbackData(val callbackType: CallbackType)

class AdbStatusData(val isAdbActive: Boolean) : CallbackData(CallbackType.ADB_STATUS)

class DebuggerData(val isRunningUnderDebugger: Boolean) : CallbackData(CallbackType.DEBUGGER)

class DeveloperOptionsData(val isDeveloperOptionsEnabled: Boolean) : CallbackData(CallbackType.DEVELOPER_OPTIONS)

class EmulatedInputData(val isInputEmulated: Boolean) : CallbackData(CallbackType.EMULATED_INPUT)

class EmulatorData(val isRunningOnEmulator: Boolean) : CallbackData(CallbackType.EMULATOR)

class FilesystemScanningData(
    val isSuspiciousFileDetected: Boolean,
    val isSuidOrSgidDetected: Boolean,
    val isSuDetected: Boolean,
) : CallbackData(CallbackType.FILESYSTEM_SCANNING)

class FilesystemWatchingData(
    val isSuidOrSgidDetected: Boolean,
    val isSuDetected: Boolean,
    val suspiciousFileName: String,
) : CallbackData(CallbackType.FILESYSTEM_WATCHING)

class HookingFrameworksData(private val present: Boolean) : CallbackData(CallbackType.HOOKING_FRAMEWORKS) {
    fun areHookingFrameworksPresent(): Boolean = present
}

class KeyboardData(val isKeyboardUntrusted: Boolean, private val packageName: String) : CallbackData(CallbackType.KEYBOARD) {
    fun getKeyboardPackageName(): String = packageName
}

class NativeCodeHooksData(private val present: Boolean) : CallbackData(CallbackType.NATIVE_CODE_HOOKS) {
    fun areNativeCodeHooksPresent(): Boolean = present
}

class RepackagingData(val isRepackaged: Boolean) : CallbackData(CallbackType.REPACKAGING)

class RootingData(val isDeviceCertainlyRooted: Boolean, private val probability: Int) : CallbackData(CallbackType.ROOTING) {
    /** Likelihood (0..100) that the device is rooted. */
    fun getRootingProbability(): Int = probability
}

class ScreenMirroringData(
    val isScreenMirroringDetected: Boolean,
    val isScreenMirroringBlocked: Boolean,
) : CallbackData(CallbackType.SCREEN_MIRRORING)

class ScreenreaderData(private val untrustedPackages: List<String>) : CallbackData(CallbackType.SCREENREADER) {
    val isUntrustedScreenreaderPresent: Boolean
        get() = untrustedPackages.isNotEmpty()

    fun getUntrustedScreenreaderPackageName(index: Int): String = untrustedPackages.getOrElse(index) { "" }
}

class TaskHijackingData(
    val offendingAppActivity: String,
    val offendingTaskAffinity: String,
) : CallbackData(CallbackType.TASK_HIJACKING)

class UntrustedSourceAppData(val isUntrustedSourceAppPresent: Boolean) : CallbackData(CallbackType.UNTRUSTED_SOURCE_APP)

class VirtualSpaceAppData(val isAppInVirtualSpace: Boolean, private val packageName: String) : CallbackData(CallbackType.VIRTUAL_SPACE_APP) {
    fun getVirtualSpaceAppPackageName(): String = packageName
}
