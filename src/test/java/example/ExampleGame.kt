package example

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.ErrorStatus
import backend.BackendStandIn
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityRepositoryImpl
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.util.MediaClientUtil
import app.agent.UserAgentCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The example game: a small game Activity, run under Robolectric, that gets the library's facade, waits for the
 * platform, calls the API named by -Dapi with the input given by -Dinput, and prints what comes back. The library
 * talks to the backend stand-in (stubs/backend), started here on 127.0.0.1. See the README for the command.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleGame {
    class GameActivity : Activity()

    private fun idle(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 100) {
            if (done()) return
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T> call(what: String, request: (Callback<T>) -> Unit) {
        var answer: Any? = null
        request { answer = it }
        idle { answer != null }
        println("$what: ${answer ?: "no answer"}")
    }

    /** Opens the screen that the library started last (Robolectric holds its intent) and prints what it shows. */
    private fun openedScreen(): Activity? {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        idle { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity ?: return null.also { println("screen: none opened") }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen.window.decorView)
        println("screen: ${screen.javaClass.simpleName}${if (screen.isFinishing) " (finished)" else ""} $texts")
        return screen
    }

    private fun userAgent(games: NetflixGames, use: (UserAgent) -> Unit) =
        games.services.platform.requestUserAgent(object : UserAgentCallback() {
            override fun onUserAgentReady(userAgent: UserAgent) = use(userAgent)
            override fun onFailure(status: Status) = println("user agent: $status")
        })

    @Test
    fun play() {
        BackendStandIn.start().use { backend ->
            System.setProperty("nfgsdk.backend.origin", backend.origin())
            val api = System.getProperty("api", "start")
            val input = System.getProperty("input", "")
            val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
            var platformStatus: Any? = null
            val started = runCatching {
                val games = NetflixGames.getInstance(game)
                games.services.platform.requestUserAgent(object : UserAgentCallback() {
                    override fun onUserAgentReady(userAgent: UserAgent) { platformStatus = "ready" }
                    override fun onFailure(status: Status) { platformStatus = "failed: $status" }
                })
                idle { platformStatus != null }
                games
            }
            println("platform: " + (started.exceptionOrNull()?.let { "stopped: $it, at " + generateSequence(it) { e -> e.cause }.last().stackTrace.firstOrNull { f -> listOf("android.", "org.", "java.", "jdk.", "sun.").none { f.className.startsWith(it) } } } ?: platformStatus ?: "no answer"))
            val games = started.getOrNull() ?: return
            val result = runCatching {
                when (api) {
                    "start" -> Unit
                    "access" -> call("requestPlayerAccess") { games.accessApi.requestPlayerAccess(it) }
                    "profile" -> call("getCurrentProfile") { games.profilesApi.getCurrentProfile(it) }
                    "unlock" -> call("unlockAchievement") { games.achievementApi.unlockAchievement(input, it) }
                    "achievements" -> call("listAchievements") { games.achievementApi.listAchievements(it) }
                    "leaderboard" -> call("getLeaderboardInfo") { games.leaderboardsApi.getLeaderboardInfo(input, LeaderboardOption.CURRENT, it) }
                    "top" -> call("getTopLeaderboardEntries") { games.leaderboardsApi.getTopLeaderboardEntries(input, 10, LeaderboardOption.CURRENT, it) }
                    "stat" -> call("submitStatRecordNow") { games.statsApi.submitStatRecordNow(StatRecord(input.substringBefore('='), input.substringAfter('=', "1").toInt()), it) }
                    "aggregated" -> call("getAggregatedStat") { games.statsApi.getAggregatedStat(input, it) }
                    "save" -> call("writePlayerBlob") { games.blobStoreApi.writePlayerBlob(input.substringBefore('='), BlobContainer(input.substringAfter('=').toByteArray()), it) }
                    "load" -> call("readPlayerBlob") { games.blobStoreApi.readPlayerBlob(input, it) }
                    "slots" -> call("getPlayerBlobs") { games.blobStoreApi.getPlayerBlobs(it) }
                    "deeplink" -> games.deepLinksApi.handleDeepLink(input, false)
                    "event" -> games.telemetryApi.logEvent(Custom(input.substringBefore('='), input.substringAfter('=', "")))
                    "breadcrumb" -> games.crashReportingApi.leaveBreadcrumb(input)
                    "notifications" -> println("areNotificationsEnabled: " + games.notificationsApi.areNotificationsEnabled())
                    "panel" -> { games.achievementApi.showAchievementsPanel(); openedScreen() }
                    "entry" -> call("getPlayerLeaderboardEntry") { games.leaderboardsApi.getPlayerLeaderboardEntry(input, LeaderboardOption.CURRENT, it) }
                    "around" -> call("getPlayerCentricLeaderboardEntries") { games.leaderboardsApi.getPlayerCentricLeaderboardEntries(input, 10, LeaderboardOption.CURRENT, it) }
                    "more" -> call("getMoreLeaderboardEntries") { games.leaderboardsApi.getMoreLeaderboardEntries(input.substringBefore('='), input.substringAfter('='), 10, FetchDirection.AFTER, LeaderboardOption.CURRENT, it) }
                    "queue" -> games.statsApi.submitStatRecord(StatRecord(input.substringBefore('='), input.substringAfter('=', "1").toInt()))
                    "delete" -> call("deletePlayerBlob") { games.blobStoreApi.deletePlayerBlob(input, it) }
                    "resolve" -> call("resolveConflict") { games.blobStoreApi.resolveConflict(input.substringBefore('='), ConflictResolution.valueOf(input.substringAfter('=', "KEEP_LOCAL")), it) }
                    "signin" -> { call("showNetflixAccessUi") { games.accessApi.showNetflixAccessUi(it) }; openedScreen() }
                    "logout" -> userAgent(games) { it.logoutUser(object : UserAgent.SimpleCallback() {
                        override fun onLogoutComplete(status: Status, message: String?) = println("logoutUser: $status $message")
                    }) }
                    "gate" -> { CoroutineScope(Dispatchers.Default).launch { games.services.gameAppContext.uiImpl.completeShowProfileGateFlow(ProfileGateReason.unknown) }; openedScreen() }
                    "handle" -> println("checkHandleAvailability: " + runBlocking { IdentityRepositoryImpl().checkHandleAvailability(input) })
                    "sethandle" -> println("setHandle: " + runBlocking { IdentityRepositoryImpl().setHandle(input) })
                    "token" -> games.notificationsApi.registerNotificationToken(input)
                    "notification" -> games.notificationsApi.handleNotificationEvent(NotificationEvent.RECEIVED, input)
                    "exception" -> games.crashReportingApi.logHandledException(RuntimeException(input))
                    "menu", "gdp" -> {
                        CoroutineScope(Dispatchers.Default).launch { games.services.gameAppContext.uiImpl.completeShowHomeMenuFlow(game, MenuSettingType.DISCOVERY_HOME_PRE_PLAY) }
                        val menu = openedScreen()
                        if (api == "gdp" && menu is NetflixActivity) { MediaClientUtil.launchGameDetails(input.toInt(), menu, null); openedScreen() }
                    }
                    "menubutton" -> userAgent(games) { println("showNetflixMenuButton: " + games.services.gameAppContext.uiImpl.showNetflixMenuButton(it, game, 0)) }
                    "error" -> { CoroutineScope(Dispatchers.Default).launch { games.services.gameAppContext.uiImpl.completeErrorActivityForStatusFlow(ErrorStatus(StatusCode.valueOf(input))) }; openedScreen() }
                    "help" -> { AccountWebViewActivity.startActivity(game, input, NetflixActivitySessionKeyGenerator.generate("help")); openedScreen() }
                    else -> println("unknown api: $api")
                }
            }
            result.exceptionOrNull()?.let { println("$api stopped: $it") }
            idle { false }
            println("backend received: " + backend.received())
        }
    }
}
