/*
 * Marks achievements as synced for the current user profile and optionally hands pending entries
 * to an upload step. Both public methods first read the current profile guid from the user agent
 * and do nothing with the repository when it is null. fetchAchievements loads the profile's
 * achievements and then returns what the repository gives back for that guid. syncAchievements
 * updates the chosen entries locally and then, unless told not to, starts the upload.
 */
package app.achievements.sync

import android.content.Context
import app.achievements.TimeProvider
import app.achievements.data.AchievementDataSource
import app.achievements.data.AchievementDataSourceImpl
import app.achievements2.AchievementCategory2
import app.achievements2.AchievementRepository
import achievements.AchievementClient
import achievements.AchievementEventLogger
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

class AchievementSyncManager(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val repository: AchievementRepository,
    dataSource: AchievementDataSourceImpl,
    progressTracker: AchievementClient
) {
    /**
     * The implementation types from the constructor are kept only through their narrower
     * interfaces.
     */
    private val dataSource: AchievementDataSource = dataSource
    private val progressTracker: AchievementEventLogger = progressTracker

    suspend fun fetchAchievements(): List<AchievementEntry?> {
        // With no profile, an empty list is returned and nothing is loaded.
        val guid = userAgent?.currentProfileGuid ?: return emptyList<AchievementEntry?>()
        
        AchievementLoaders.profileLoader.load(guid, this.context, this.repository, this.dataSource)
        // The load must finish before this call, so the returned entries reflect the data just
        // loaded.
        return this.repository.removeAchievement(guid)
    }

    suspend fun syncAchievements(ids: ArrayList<String>, markAsUploaded: Boolean) {
        val guid = userAgent?.currentProfileGuid
        if (guid != null) {
            val entries = this.repository.getEntriesByIds(guid, ids)
            if (entries != null) {
                // Entries whose state is not syncable are left unchanged in the repository.
                val filtered = entries.filter { AchievementCategory2.isSyncable(it.state) }
                val mapped = filtered.map { entry ->
                    entry.copy(timestamp = TimeProvider.now(), state = AchievementCategory2.MARKED)
                }
                this.repository.upsertEntries(mapped)
            }
        }
        
        // When true, only the local update happens and no upload is started.
        if (markAsUploaded) {
            return
        }
        // The guid is read again here, so the upload can still run even when the first read was
        // null.
        val nextGuid = userAgent?.currentProfileGuid
        if (nextGuid != null) {
            Companion.uploadPending(
                nextGuid, 
                repository, 
                dataSource, 
                progressTracker
            )
        }
    }
    companion object
}
