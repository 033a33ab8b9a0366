package provider

import app.text.StringDecoder

// The record keys that ContentLogger routes: the primary ones are the game-session events, the secondary ones go to the fallback path.
enum class KeyContainer(val key: String) {
    PRIMARY_FIRST(ContentEventType.GAMEPLAY_START.id()),
    PRIMARY_SECOND(ContentEventType.GAMEPLAY_STOP.id()),
    PRIMARY_THIRD(ContentEventType.GAME_HEARTBEAT.id()),
    SECONDARY_FIRST(StringDecoder.decode("")),
    SECONDARY_SECOND(StringDecoder.decode("")),
    SECONDARY_THIRD(StringDecoder.decode(""));
}
