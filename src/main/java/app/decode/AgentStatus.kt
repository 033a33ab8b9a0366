package app.decode

/** Whether the achievements of the current profile were loaded, and found. */
enum class AgentStatus {
    NOT_LOADED,
    EMPTY,
    LOADED,
}
