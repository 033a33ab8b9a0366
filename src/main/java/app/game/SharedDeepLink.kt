package app.game

/** A deep link shared into the game: its content type and the data it carries. */
data class SharedDeepLink(val contentType: String?, val payload: String?)
