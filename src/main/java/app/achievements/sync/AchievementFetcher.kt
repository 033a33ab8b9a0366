package app.achievements.sync

import android.content.Context
import app.achievements.AchievementErrorCode
import app.achievements.AchievementUnlockFailure
import app.achievements.PageResult
import app.achievements.TimeProvider
import app.achievements.data.AchievementDataSource
import app.achievements.data.AchievementDataSourceImpl
import app.achievements2.AchievementCategory2
import app.achievements2.AchievementRepository
import app.achievements2.AchievementStateHelper
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent
import profilesync.ProfileSyncer

/** Unlocks an achievement of the current profile in the local store. */
class AchievementFetcher(
    private val context: Context,
    private val userAgent: UserAgent,
    private val repository: AchievementRepository,
    private val dataSource: AchievementDataSource,
) {

    suspend fun fetch(achievementId: String, readOnly: Boolean): PageResult {
        val guid = userAgent.currentProfileGuid
            ?: return AchievementUnlockFailure(AchievementErrorCode.NO_PROFILE, fallbackAchievement(achievementId))
        var entry = repository.getEntriesByIds(guid, listOf(achievementId)).firstOrNull()
        if (entry == null && !readOnly) {
            ProfileSyncer.sync(guid, context, repository, dataSource, (dataSource as AchievementDataSourceImpl).logger)
            entry = repository.getEntriesByIds(guid, listOf(achievementId)).firstOrNull()
        }
        if (entry == null) {
            return AchievementUnlockFailure(AchievementErrorCode.NO_ACHIEVEMENTS, fallbackAchievement(achievementId))
        }
        if (AchievementStateHelper.isVisibleState(entry.state)) {
            return PageResult(AchievementErrorCode.SUCCESS, entry.toAchievement())
        }
        val now = TimeProvider.now()
        val unlocked = entry.copy(
            unlockedAt = now,
            updatedAt = now,
            timestamp = now,
            state = AchievementCategory2.UNLOCKED_LOCAL,
        )
        repository.upsertEntries(listOf(unlocked))
        return PageResult(AchievementErrorCode.SUCCESS, unlocked.toAchievement())
    }

    companion object {
        fun fallbackAchievement(achievementId: String): Achievement =
            Achievement(achievementId, null, null, null, false)

        fun AchievementEntry.toAchievement(): Achievement {
            val unlocked = AchievementStateHelper.isVisibleState(state)
            return Achievement(
                achievementId,
                localizedName,
                description,
                if (unlocked) imageUrl else lockedImageUrl,
                unlocked,
            )
        }
    }
}
