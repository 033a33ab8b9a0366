package app.achievements

import com.netflix.games.errors.ErrorCodes

/** Outcome of an achievements action; [code] is the error code handed to the game. */
enum class AchievementErrorCode(val code: Int) {
    SUCCESS(0),
    UNAVAILABLE(ErrorCodes.NOT_READY),
    NO_PROFILE(ErrorCodes.NO_PROFILE),
    MISSING_USER_ID(ErrorCodes.NO_PROFILE),
    NETWORK_ERROR(ErrorCodes.NETWORK_ERROR),
    REQUEST_FAILED(ErrorCodes.ERROR),
    PARSE_ERROR(ErrorCodes.ERROR),
    NO_ACHIEVEMENTS(ErrorCodes.ERROR),
}
