package app.alrenex

/** Names a slot's stored version for the log lines. */
object SlotState {
    fun describe(version: Int): String = when (version) {
        0 -> "remote"
        2 -> "conflict"
        else -> "local"
    }
}
