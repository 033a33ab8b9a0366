package app.autohandle

// Outcome of a handle availability check or a set-handle call (the screen branches on the ordinal).
enum class HandleStatus {
    SUCCESS,
    ALERT_ONE,
    NETWORK_ERROR,
    ALERT_TWO,
    ALERT_THREE,
    INVALID_HANDLE,
    UNKNOWN,
    ERROR,
}
