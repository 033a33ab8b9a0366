package profilesync

import android.content.Context
import achievements.AchievementClient
import app.achievements.AchievementErrorCode
import app.achievements.AsyncActionBlock
import app.achievements.data.AchievementDataSource
import app.achievements.data.fetchAchievements
import app.achievements2.AchievementRepository

/** Brings the stored achievements of a profile in line with the server. */
object ProfileSyncer {
    suspend fun sync(
        profileGuid: String?,
        context: Context,
        repository: AchievementRepository,
        dataSource: AchievementDataSource,
        client: AchievementClient,
    ): AchievementErrorCode {
        if (AsyncActionBlock.isOffline(context)) return AchievementErrorCode.NETWORK_ERROR
        val state = dataSource.fetchAchievements(profileGuid)
        val entries = state.achievements
        if (state.status == AchievementErrorCode.SUCCESS && entries != null) {
            repository.syncEntries(entries)
        }
        return state.status
    }
}
