package status

/** How a fetch of discovery data ended. */
enum class FetchStatus {
    SUCCESS,
    EMPTY,
    NETWORK_ERROR,
    ERROR
}
