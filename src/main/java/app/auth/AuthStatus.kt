package app.auth

enum class AuthStatus {
    SUCCEEDED,
    USERLESS,
    FAILED,
    USER_FAILURE,
    UNKNOWN
}
