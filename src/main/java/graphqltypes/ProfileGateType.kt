package graphqltypes

enum class ProfileGateType {
    NONE,
    MENU,
    PROFILE_GATE
}
