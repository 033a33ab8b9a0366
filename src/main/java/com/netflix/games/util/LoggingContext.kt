/*
 * Gives implementers logging shortcuts bound to their own logger: the tag-taking forms pass an
 * explicit tag, while the log* forms and both logFailure extensions use the context's tag.
 */
package com.netflix.games.util

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.Result

internal interface LoggingContext {

    val logger: Logger

    val tag: String

    fun debug(tag: String, message: () -> String) = logger.debug(tag, message)

    fun error(tag: String, message: () -> String) = logger.error(tag, message)

    fun info(tag: String, message: () -> String) = logger.info(tag, message)

    fun logDebug(message: String) = logger.debug(tag, message)

    fun logError(message: String) = logger.error(tag, message)

    /**
     * Returns the receiver unchanged, emitting a warning only when it carries an error; the
     * default message is the error's toString.
     */
    fun <T> NetflixResult<T>.logFailure(
        msg: (Error) -> String = { it.toString() },
    ): NetflixResult<T> = apply {
        if (error != null) logger.warning(tag) {
            msg(error!!)
        }
    }

    /**
     * Success passes through without logging; Failure is logged at warning level and returned as
     * is, so calls can be chained.
     */
    fun <A, X> Result<A, X>.logFailure(
        msg: (X) -> String = { it.toString() },
    ): Result<A, X> = when (this) {
        is Result.Success -> this
        is Result.Failure -> apply {
            logger.warning(tag) {
                msg(error)
            }
        }
    }

    fun logInfo(message: String) = logger.info(tag, message)

    fun logVerbose(message: String) = logger.verbose(tag, message)

    fun logWarning(message: String) = logger.warning(tag, message)

    fun verbose(tag: String, message: () -> String) = logger.verbose(tag, message)

    fun warning(tag: String, message: () -> String) = logger.warning(tag, message)

}
