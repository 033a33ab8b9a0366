package app.game.ui

/** The shade of a [Divider]: the primary or the secondary divider colour. */
internal enum class AchievementConverters {
    Primary,
    Secondary,
}
