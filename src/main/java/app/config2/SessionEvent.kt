package app.config2

internal sealed class SessionEvent(val name: String) {
    object LoginEvent : SessionEvent(name = a_2.CC(""))

    object LogoutEvent : SessionEvent(name = a_2.CC(""))

    object RefreshEvent : SessionEvent(name = a_2.CC(""))
}
