package app.achievements2

/** Category of an achievement entry; stored by its ordinal. */
enum class AchievementCategory {
    DEFAULT,
}
