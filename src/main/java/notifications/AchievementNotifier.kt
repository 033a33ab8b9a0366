package notifications

import android.content.Context
import android.widget.Toast
import app.achievements.AchievementSyncManager
import app.achievements2.AchievementCategory2
import app.agent.StartupAgent
import app.session.ActivityTracker
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationShown
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows a notice over the current activity for each achievement of the current profile newly unlocked. */
class AchievementNotifier(
    private val context: Context,
    private val storage: ActivityTracker,
    private val sessionId: String?,
) : CoroutineScope {

    override val coroutineContext = SupervisorJob() + Dispatchers.IO

    private val shownIds = mutableSetOf<String>()

    private var watchJob: Job? = null

    init {
        launch { start() }
    }

    // Watches the current profile, and again each time the user picks another one
    private fun start() {
        val registry = NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry ?: return
        val loader: AchievementSyncManager = (registry.findAgent(StartupAgent::class.java) as? StartupAgent)?.userConfigLoader ?: return
        val agent = loader.currentUserAgent ?: return
        agent.addListener(object : UserStatusListener {
            override fun onLogin() {}

            override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                watchJob?.cancel()
            }

            override fun onProfileChange(success: Boolean) {
                if (success) rewatch(loader)
            }

            override fun onCurrentProfileReadyToUse() {}
        })
        rewatch(loader)
    }

    @Synchronized
    private fun rewatch(loader: AchievementSyncManager) {
        watchJob?.cancel()
        watchJob = launch { watch(loader) }
    }

    private suspend fun watch(loader: AchievementSyncManager) {
        val guid = loader.currentUserAgent?.currentProfileGuid ?: return
        val repository = loader.fetcher
        repository.observeAchievementById(guid)
            .combine(repository.observeFiltered(guid, app.filter.FilterSpec(listOf(app.decode.DecodeKindA.VALUE)))) { unread, unlocked ->
                unread + unlocked.filter { it.state == AchievementCategory2.UNLOCKED_LOCAL }
            }
            .collect { entries ->
                val shown = entries.filter { it.profileGuid + it.achievementId !in shownIds && show(it) }
                shownIds.addAll(shown.map { it.profileGuid + it.achievementId })
                val read = shown.filter { it.state == AchievementCategory2.UNLOCKED }
                if (read.isNotEmpty()) repository.upsertEntries(read.map { it.copy(state = AchievementCategory2.NOTIFIED) })
            }
    }

    private suspend fun show(entry: AchievementEntry): Boolean {
        val activity = storage.getCurrentActivity() ?: return false
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, entry.localizedName ?: entry.achievementId, Toast.LENGTH_LONG).show()
        }
        Logger.INSTANCE.logEvent(
            AchievementNotificationShown(
                AppView.netflixGameUi,
                arrayOf(entry.achievementId),
                null,
                sessionId,
                UUID.randomUUID().toString(),
            ),
        )
        return true
    }
}
