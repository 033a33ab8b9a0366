package com.netflix.games

import android.content.Context
import app.activity.GameServices
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.storage.blobs.BlobStoreApi

class NetflixGames private constructor(context: Context) {

    val services = GameServices(context)

    val achievementApi: AchievementsApi get() = services.achievementsApi.value

    val leaderboardsApi: LeaderboardsApi get() = services.leaderboardsApi.value

    val statsApi: StatsApi get() = services.sessionApi.value

    val blobStoreApi: BlobStoreApi get() = services.statsApi.value

    val accessApi: AccessApi get() = services.accessApi.value

    val profilesApi: ProfilesApi get() = services.profilesApi.value

    val notificationsApi: NotificationsApi get() = services.notificationsApi.value

    val deepLinksApi: DeepLinksApi get() = services.deepLinksApi.value

    val crashReportingApi: CrashReportingApi get() = services.crashReportingApi.value

    val telemetryApi: TelemetryApi get() = services.telemetryApi.value

    companion object {
        @Volatile
        private var instance: NetflixGames? = null

        @JvmStatic
        fun getInstance(context: Context): NetflixGames =
            instance ?: synchronized(this) {
                instance ?: NetflixGames(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun getInstance(): NetflixGames =
            checkNotNull(instance) { "NetflixGames.getInstance(context) has not been called" }
    }
}
