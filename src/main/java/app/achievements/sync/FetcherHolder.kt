package app.achievements.sync

import android.content.Context
import app.achievements.AchievementErrorCode
import app.achievements.AchievementFetchResult
import app.achievements.AchievementListFailure
import app.achievements.data.AchievementDataSource
import app.achievements.data.AchievementDataSourceImpl
import app.achievements.sync.AchievementFetcher.Companion.toAchievement
import app.achievements2.AchievementRepository
import com.netflix.mediaclient.service.user.UserAgent
import profilesync.ProfileSyncer

/** Lists the achievements of the current profile, refreshed from the server when online. */
class FetcherHolder(
    private val context: Context,
    private val userAgent: UserAgent,
    private val repository: AchievementRepository,
    private val dataSource: AchievementDataSource,
) {

    suspend fun fetch(readOnly: Boolean): AchievementFetchResult {
        val guid = userAgent.currentProfileGuid ?: return AchievementListFailure(AchievementErrorCode.NO_PROFILE)
        if (!readOnly) {
            ProfileSyncer.sync(guid, context, repository, dataSource, (dataSource as AchievementDataSourceImpl).logger)
        }
        val entries = repository.getEntry(guid)
        if (entries.isEmpty()) {
            return AchievementListFailure(AchievementErrorCode.NO_ACHIEVEMENTS)
        }
        return AchievementFetchResult(AchievementErrorCode.SUCCESS, entries.map { it.toAchievement() })
    }
}
