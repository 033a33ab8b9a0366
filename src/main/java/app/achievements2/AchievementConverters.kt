package app.achievements2

/** Room converters of [com.netflix.games.progression.achievements.db.AchievementEntry]'s state column. */
class AchievementConverters {
    companion object {
        @JvmStatic
        fun fromInt(value: Int): AchievementCategory2? = AchievementCategory2.stateById[value]
    }
}
