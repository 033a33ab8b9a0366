package app.achievements

import com.netflix.games.progression.achievements.Achievement

/** Result of an unlock: the status and the achievement it concerns. */
open class PageResult(val first: AchievementErrorCode, val second: Achievement?) {
    fun errorCode(): AchievementErrorCode = first
}

class AchievementUnlockFailure(errorCode: AchievementErrorCode, achievement: Achievement?) : PageResult(errorCode, achievement)

/** Result of listing the achievements. */
open class AchievementFetchResult(val status: AchievementErrorCode, val achievements: List<Achievement>?) {
    fun errorCode(): AchievementErrorCode = status

    fun achievements(): List<Achievement>? = achievements
}

class AchievementListFailure(errorCode: AchievementErrorCode) : AchievementFetchResult(errorCode, null)
