package profiles

import android.content.Context
import android.net.ConnectivityManager
import app.controller.CloudGameSessionController
import app.identity.ProfileFetcher
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.util.Logger
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConditionalAdapter
import netflix.tracking.codec.EventLoggerImpl

/** Looks up players' profiles and syncs the current profile's language once the network is back. */
class NetflixProfileService(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val controller: CloudGameSessionController,
    eventLogger: EventLoggerImpl,
    private val logger: Logger,
    private val tag: String,
) {

    val profileSyncer = ProfileSyncer(
        ConditionalAdapter(controller.context), userAgent,
        ProfileLookupAdapter(this), LanguageLookupAdapter(this)
    )

    init {
        val connectivity = controller.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivity?.registerDefaultNetworkCallback(NetworkAvailableCallback(this))
    }

    suspend fun fetchProfiles(playerIds: List<String>): NetflixResult<Map<String, ProfileResult>> {
        if (!platform.isReady) return NetflixResult.withError(ErrorCodes.NOT_READY)
        return ProfileFetcher(userAgent, ArrayList(playerIds)).fetchProfiles()
    }

    /** Reads the current player's profile back from the server. */
    suspend fun fetchUserData(): NetflixResult<Map<String, ProfileResult>> {
        val playerId = userAgent.getCurrentPlayerId() ?: return NetflixResult.withError(ErrorCodes.NO_PROFILE)
        return fetchProfiles(listOf(playerId))
    }

    /** Sets [language] on the current profile and reads the profile back. */
    suspend fun fetchProfileData(language: String): NetflixResult<Map<String, ProfileResult>> {
        userAgent.setPreferredLanguage(language)
        return fetchUserData()
    }
}
