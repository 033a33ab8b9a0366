package app.playeraccess

/** Where an access check ended. */
enum class AccessContext {
    NONE,
    STANDARD,
    GRANTED,
    SUCCESS,
    SKIPPED,
    ERROR,
    LOGGED_OUT,
    LOGOUT_REQUESTED,
    PROFILE_GATE,
    PROFILE_GATE_ACTIVE,
}
