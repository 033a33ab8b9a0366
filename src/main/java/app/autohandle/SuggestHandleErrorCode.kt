package app.autohandle

// Outcome of fetching a suggested handle.
enum class SuggestHandleErrorCode {
    SUCCESS,
    NO_PROFILE,
    NETWORK_ERROR,
    UNKNOWN,
}
