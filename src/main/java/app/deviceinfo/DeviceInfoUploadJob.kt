/*
 * Builds and sends the device-info mutation for a DeviceInfoReporter and forwards any returned
 * allocations to its onAllocations callback. DeviceInfoReporter.report invokes it as the coroutine
 * block on the IO dispatcher. Its log texts, log tag and device type come from companion fields
 * filled through DeviceInfoReporter.decodeString when the companion is first initialized, so that
 * call also builds DeviceInfoReporter's shared table.
 */
package app.deviceinfo

import android.os.Build
import app.graphql.types.QuadOptionalInput
import app.graphql.ObjectArgMutation
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppVersionInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the device context request and hands the returned test allocations to
 * [DeviceInfoReporter.onAllocations].
 */
internal class DeviceInfoUploadJob(
    private val reporter: DeviceInfoReporter,
) : suspend (CoroutineScope) -> Int {

    /**
     * Any Throwable from building or sending the request is logged and not rethrown; the Int
     * result is whatever the final log call returns.
     */
    override suspend fun invoke(p1: CoroutineScope): Int =
        try {
            Log.debug(logTag, logStartMessage)
            val deviceTypeInput = Optional.Present(deviceType)
            // computeUpdateState also stores the current update time, so that time is saved even
            // if the mutation below fails.
            val updateStateInput = Optional.Present(reporter.computeUpdateState())
            val osVersionInput = Optional.Present(Build.VERSION.RELEASE)
            // Formatted as the version name, a space, then the version code; when no package info
            // is found, the input is still present but holds null.
            val appVersionInput = Optional.Present(
                AppVersionInfo.getPackageInfo(reporter.context)?.let { info -> "${info.versionName} ${info.versionCode}" }
            )
            val request = ObjectArgMutation(
                QuadOptionalInput(appVersionInput, updateStateInput, osVersionInput, deviceTypeInput)
            )
            val response = reporter.repository.executeMutation(request)
            // dataAssertNoErrors makes an error response throw, which lands in the catch block; a
            // null allocation list only skips the callback.
            val allocations = response.dataAssertNoErrors.a
            if (allocations != null) {
                reporter.onAllocations(allocations)
            }
            Log.debug(logTag, logSuccessMessage)
        } catch (e: Throwable) {
            Log.error(logTag, logErrorMessage, e)
        }

    companion object {
        /**
         * These lateinit fields must be set before invoke reads them, and the init block below
         * sets them when the companion is first initialized.
         */
        private lateinit var deviceType: String

        private lateinit var illegalStateMessage: String

        private lateinit var logErrorMessage: String

        private lateinit var logStartMessage: String

        private lateinit var logSuccessMessage: String

        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        fun initStrings(
            useCache: Boolean,
        ) {
            if (useCache) {
                initStrings(false)
            }

            deviceType = DeviceInfoReporter.decodeString("")
            logSuccessMessage = DeviceInfoReporter.decodeString("")
            logStartMessage = DeviceInfoReporter.decodeString("")
            logErrorMessage = DeviceInfoReporter.decodeString("")
            logTag = DeviceInfoReporter.decodeString("")
            illegalStateMessage = DeviceInfoReporter.decodeString("")
        }
    }
}
