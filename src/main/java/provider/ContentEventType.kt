package provider

import app.text.StringDecoder

// The kinds of game-session events that are also written to the content provider; id() is the key of the record.
enum class ContentEventType(private val key: String) {
    GAMEPLAY_START(StringDecoder.decode("")),
    GAMEPLAY_STOP(StringDecoder.decode("")),
    GAME_HEARTBEAT(StringDecoder.decode(""));

    fun id(): String = key
}
