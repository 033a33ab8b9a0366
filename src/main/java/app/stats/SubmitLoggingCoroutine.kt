/*
 * Logs the outcome of a stat submit, then hands the same result, unchanged, to the caller's
 * callback.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.mediaclient.Log

/**
 * These top-level strings are decoded when the file's class is first initialized, using
 * NetworkMonitor's shared table.
 */
private val namePrefix: String = NetworkMonitor.decodeString("")
private val codePrefix: String = NetworkMonitor.decodeString("")
private val valuePrefix: String = NetworkMonitor.decodeString("")
private val logTag: String = NetworkMonitor.decodeString("")

/**
 * Wraps a submit callback with logging. Logs the result
 * error code, stat name, and value before forwarding.
 */
internal fun submitLogging(
    result: NetflixResult<SubmitStatRecordResult>,
    callback: Callback<SubmitStatRecordResult>
) {
    // A result with no error logs code 0. When data or its submitted stat is missing, the name and
    // value are logged as null.
    val errorCode = result.error?.code
        ?: 0
    val statName = result.data?.submittedStat?.name
    val statValue = result.data?.submittedStat?.value
    Log.a(
        logTag,
        "$namePrefix$statName$valuePrefix" +
            "$statValue$codePrefix$errorCode"
    )
    callback.onResult(result)
}
