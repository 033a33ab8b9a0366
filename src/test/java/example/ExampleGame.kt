package example

import android.app.Activity
import android.os.Looper
import backend.BackendStandIn
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import app.agent.UserAgentCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
                    else -> println("unknown api: $api")
                }
            }
            result.exceptionOrNull()?.let { println("$api stopped: $it") }
            idle { false }
            println("backend received: " + backend.received())
        }
    }
}
