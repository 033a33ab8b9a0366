package app.game2

/** What opening a game from a game page leads to: its app ([GamePackage]) or, with no package known, its details page. */
sealed interface GameLaunchTarget

/** The game has no package to open: its details page is shown. */
object AchievementDao : GameLaunchTarget

/** No launch information at all: its details page is shown. */
object AchievementDaoDefaults : GameLaunchTarget
