package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profiles.NetflixProfileService
import kotlin.coroutines.CoroutineContext

/** The game's [ProfilesApi]: reads the current profile from [store] and other players' profiles through [service]. */
class ProfilesApiImpl(
    private val store: ProfileStore,
    private val service: NetflixProfileService,
    private val logger: Logger,
) : ProfilesApi, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    override fun getCurrentProfile(callback: Callback<CurrentProfile>) {
        launch {
            val result = store.getCurrentProfile()
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun setPreferredLanguage(preferredLanguage: String) {
        store.setPreferredLanguage(preferredLanguage)
    }

    override fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>) {
        launch {
            val result = service.fetchProfiles(playerIds)
            logger.debug(ProfilesApiImpl::class.java.simpleName) { result.toString() }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }
}
