/*
 * Defines three singleton session events, for login, logout and refresh, each carrying a name
 * string.
 */
package app.config2

import app.agent.StringCipher

internal sealed class SessionEvent(val name: String) {
    object LoginEvent : SessionEvent(name = StringCipher.decodeString(""))

    object LogoutEvent : SessionEvent(name = StringCipher.decodeString(""))

    object RefreshEvent : SessionEvent(name = StringCipher.decodeString(""))
}
