package achievements

import app.achievements.AchievementSyncManager
import app.achievements2.AchievementCategory2
import app.achievements2.AchievementStateHelper
import app.filter.FilterSpec
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementList
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/** [AchievementsRepo] over the achievements the sync manager keeps for the current profile. */
class AchievementsRepoImpl(private val loader: AchievementSyncManager?) : AchievementsRepo {

    private val profileGuid: String?
        get() = loader?.currentUserAgent?.currentProfileGuid

    override fun observeAchievements(filter: FilterSpec): Flow<AchievementList> {
        val guid = profileGuid ?: return emptyFlow()
        val repository = loader?.fetcher ?: return emptyFlow()
        return repository.observeFiltered(guid, filter).map { entries ->
            val achievements = entries.map { it.toUiAchievement() }
            AchievementList(
                achievements.filter { it.status is AchievementStatus.UnlockedStatus }.sorted(),
                achievements.filter { it.status !is AchievementStatus.UnlockedStatus }.sorted(),
            )
        }
    }

    override fun observeAchievementCount(): Flow<AchievementCount> {
        val guid = profileGuid ?: return emptyFlow()
        val repository = loader?.fetcher ?: return emptyFlow()
        return repository.observeAchievements(guid).map { entries ->
            AchievementCount(entries.count { AchievementStateHelper.isVisibleState(it.state) }, entries.size)
        }
    }

    private fun AchievementEntry.toUiAchievement(): Achievement {
        val status = if (AchievementStateHelper.isVisibleState(state)) {
            AchievementStatus.UnlockedStatus(unlockedAt?.takeIf { it > 0 }?.let { Date(it) }, state == AchievementCategory2.NOTIFIED)
        } else {
            AchievementStatus.HiddenStatus(category, state == AchievementCategory2.HIDDEN)
        }
        val unlocked = status is AchievementStatus.UnlockedStatus
        return Achievement(
            achievementId,
            localizedName ?: achievementId,
            description ?: "",
            if (unlocked) imageUrl else lockedImageUrl,
            status,
        )
    }
}
