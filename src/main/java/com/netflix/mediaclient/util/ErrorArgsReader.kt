package com.netflix.mediaclient.util

import android.os.Bundle
import app.session.ErrorInfo
import app.session.ErrorStatus
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.errors.SdkErrorFragment

/** Reads the error that the error screen's arguments carry, under the keys [SdkErrorFragment.newInstance] writes. */
object ErrorArgsReader {
    /** The error in [args]; without a known status code there, the one of [fallbackStatusCode] (the last error shown). */
    @JvmStatic
    fun read(args: Bundle, fallbackStatusCode: Int): ErrorInfo {
        val statusCode = statusCodeOf(args.getInt(SdkErrorFragment.statusCodeKey, fallbackStatusCode))
            ?: statusCodeOf(fallbackStatusCode)
            ?: StatusCode.INTERNAL_ERROR
        return ErrorStatus(statusCode).apply {
            message = args.getString(SdkErrorFragment.messageKey)
            failed = args.getBoolean(SdkErrorFragment.flagKey)
        }
    }

    private fun statusCodeOf(value: Int): StatusCode? = StatusCode.values().firstOrNull { it.value == value }
}
