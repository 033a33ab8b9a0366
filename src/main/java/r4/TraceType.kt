package r4

enum class TraceType {
    PLAYBACK,
    STARTUP,
    SESSION,
    PERIODIC_MEDIUM,
    PERIODIC_SHORT,
    PERIODIC_LONG,
}
