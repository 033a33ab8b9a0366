package app.zenvadex

import com.netflix.games.errors.ErrorCodes

/**
 * Outcome of a cloud-save request; [error] is the code handed to the game.
 * The first thirteen keep the order the sync code branches on; SUCCESS and DEFAULT are other names of OK.
 */
enum class SyncStatus(val error: Int) {
    OK(0),
    CONFLICT(0),
    SERVER_SLOT_SAVED(0),
    NO_DATA(ErrorCodes.ERROR),
    FAILED(ErrorCodes.ERROR),
    RESUME_ERROR(ErrorCodes.ERROR),
    RATING_ERROR(ErrorCodes.ERROR),
    PLAY_HISTORY_ERROR(ErrorCodes.ERROR),
    LIST_ERROR(ErrorCodes.ERROR),
    SLOT_NOT_FOUND(ErrorCodes.ERROR),
    UNEXPECTED(ErrorCodes.ERROR),
    VALIDATION_ERROR(ErrorCodes.ERROR),
    UNEXPECTED_RESPONSE(ErrorCodes.NETWORK_ERROR),
    CURRENT(ErrorCodes.ERROR),
    OTHER(ErrorCodes.NO_PROFILE),
    PROFILE_MISMATCH(ErrorCodes.NO_PROFILE),
    MISSING_SLOT_ID(ErrorCodes.ERROR),
    LOCAL_ONLY(ErrorCodes.NETWORK_ERROR),
    INVALID_BLOB(ErrorCodes.ERROR),
    INVALID_DATA(ErrorCodes.ERROR),
    STORAGE_FULL(ErrorCodes.ERROR),
    UNKNOWN(ErrorCodes.ERROR),
    UNKNOWN_ERROR(ErrorCodes.NETWORK_ERROR),
    NO_USER_AGENT(ErrorCodes.NOT_READY),
    NO_PROFILE(ErrorCodes.NO_PROFILE);

    val code: Int get() = ordinal

    companion object {
        @JvmField
        val SUCCESS = OK

        @JvmField
        val DEFAULT = OK
    }
}
