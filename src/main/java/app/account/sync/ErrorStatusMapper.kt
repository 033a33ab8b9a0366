/*
 * Turns a server-side reason value and an optional message into a Status. The status code is
 * chosen by the reason's position, and the status is marked failed only when message text is
 * present.
 */
package app.account.sync

import com.netflix.mediaclient.android.app.Status
import app.session.ErrorInfo
import app.session.ErrorStatus
import app.session.StatusCodes
import app.graphql.types.BooleanTypeHolder2
import app.graphql6.ErrorMessage

object ErrorStatusMapper {
    fun mapStatus(status: BooleanTypeHolder2, message: ErrorMessage?): Status {
        return buildStatus(status, message)
    }

    private fun buildStatus(status: BooleanTypeHolder2, message: ErrorMessage?): Status {
        // Branches follow the declaration order of the reason enum
        val statusParams: ErrorInfo = when (status.ordinal) {
            0 -> StatusCodes.ACCOUNT_ALREADY_INITIALISED
            1 -> StatusCodes.ACCOUNT_SESSION_INIT_FAILED
            2 -> StatusCodes.ACCOUNT_SESSION_NOT_INITIALISED
            3 -> StatusCodes.ACCOUNT_NOT_INITIALISED
            4 -> StatusCodes.CONCURRENT_PLAY_LIMIT_REACHED
            5 -> StatusCodes.DEVICE_NOT_ELIGIBLE
            6 -> StatusCodes.UPSELL_RESTRICTION_ALL
            7 -> StatusCodes.UPSELL_RESTRICTION_FREE
            8 -> StatusCodes.UPSELL_RESTRICTION_PAID
            else -> StatusCodes.SESSION_ERROR
        }
        val text = message?.text
        // Only the status code of the chosen ErrorInfo is kept. Null or blank text leaves failed
        // false; a text of "  " gives failed false while message still holds the blank string.
        return ErrorStatus(statusParams.statusCode).apply {
            failed = !text.isNullOrBlank()
            this.message = text
        }
    }
}
