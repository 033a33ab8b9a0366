package app.config2

// Which gate the configuration asks for before a profile plays.
enum class ProfileGateKind {
    NONE,
    MENU,
    PROFILE_GATE,
}
