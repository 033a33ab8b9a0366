package com.netflix.games.performance.crashreporting

/**
 * An instance of a configuration that can be used by [CrashReporter] instances to catch
 * and report crashes.
 *
 * Instances of this are immutable.
 *
 */
data class CrashReporterConfig
    /**
     * The constructor for this configuration class.
     * @param projectId the unique id that is used to identify a specific project.
     * @param applicationId the application's id.
     * @param applicationVersion the Serial version of the application. This can be as simple as
     * the Android Version Code or Apple's Bundle Version.
     * @param applicationBuildVersion the build version for the current application.
     * @param deviceModel if applicable, the model number of the device running the application
     * @param deviceOSVersion the version of the OS that is host to the application.
     * @param playerId if available, the unique identifier of the current player.
     * @param applicationIsInForeground indicator if the game is in foreground or background.*/
    (
    val projectId: String,
    val applicationId: String,
    val applicationVersion: String?,
    val applicationBuildVersion: String?,
    val deviceModel: String?,
    val deviceOSVersion: String,
    val playerId: String?,
    val applicationIsInForeground: Boolean
) {
    companion object {
        @JvmField
        var hashGuard: Int = 6965

        private lateinit var projectIdNullMessage: String
        private lateinit var applicationIdNullMessage: String
        private lateinit var deviceOSVersionNullMessage: String

        // labels for  toString
        private lateinit var projectIdLabel: String
        private lateinit var applicationIdLabel: String
        private lateinit var applicationVersionLabel: String
        private lateinit var applicationBuildVersionLabel: String
        private lateinit var deviceModelLabel: String
        private lateinit var deviceOSVersionLabel: String
        private lateinit var playerIdLabel: String
        private lateinit var applicationIsInForegroundLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            deviceOSVersionNullMessage = CrashReportingClientImpl.decode("")
            applicationVersionLabel = CrashReportingClientImpl.decode("")
            applicationBuildVersionLabel = CrashReportingClientImpl.decode("")
            applicationIdLabel = CrashReportingClientImpl.decode("")
            applicationIdNullMessage = CrashReportingClientImpl.decode("")
            deviceModelLabel = CrashReportingClientImpl.decode("")
            deviceOSVersionLabel = CrashReportingClientImpl.decode("")
            playerIdLabel = CrashReportingClientImpl.decode("")
            applicationIsInForegroundLabel = CrashReportingClientImpl.decode("")
            projectIdLabel = CrashReportingClientImpl.decode("")
            projectIdNullMessage = CrashReportingClientImpl.decode("")
        }
    }

    override fun hashCode(): Int {
        var result = (projectId.hashCode() * 31 + applicationId.hashCode()) * 31
        val versionHash = if (applicationVersion == null) {
            // Guard loop that only runs once hashGuard has been set to 6964 or lower
            if (hashGuard <= 6964) {
                var current: Int
                do {
                    current = hashGuard
                } while (current + 26 != 30)
                hashGuard = current shr 7 xor 0x4ac
            }
            0
        } else {
            applicationVersion.hashCode()
        }
        result = (result + versionHash) * 31
        result = (result + (applicationBuildVersion?.hashCode() ?: 0)) * 31
        result = ((result + (deviceModel?.hashCode() ?: 0)) * 31 + deviceOSVersion.hashCode()) * 31
        return (result + (playerId?.hashCode() ?: 0)) * 31 + applicationIsInForeground.hashCode()
    }

    override fun toString(): String =
            "$projectIdLabel${projectId}$applicationIdLabel${applicationId}" +
                    "$applicationVersionLabel${applicationVersion}$applicationBuildVersionLabel${applicationBuildVersion}" +
                    "$deviceModelLabel${deviceModel}$deviceOSVersionLabel${deviceOSVersion}" +
                    "$playerIdLabel${playerId}$applicationIsInForegroundLabel${applicationIsInForeground}"
}
