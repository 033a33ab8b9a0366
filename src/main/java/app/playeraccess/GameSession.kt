package app.playeraccess

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** The game's [AccessApi]: runs each call on [dispatcher] through [source] and answers on the main thread. */
class GameSession(
    val source: PlayerAccessManager,
    private val logger: Logger,
    private val tag: String,
    dispatcher: CoroutineDispatcher,
) : AccessApi, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        request(false, callback)
    }

    override fun showNetflixAccessUi(callback: Callback<PlayerAccessInfo>) {
        request(true, callback)
    }

    private fun request(isUiEvent: Boolean, callback: Callback<PlayerAccessInfo>) {
        launch {
            val result = PlayerAccessRequest(source, isUiEvent).execute()
            logger.debug(tag) { result.toString() }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun getCurrentPlayerAccess(): PlayerAccessInfo? = source.accessEvent.current

    override fun logFailure(callback: Callback<String>) {
        launch { LogFailureCoroutine(this@GameSession, callback).logAndDeliver() }
    }

    fun logFailure(playerId: String?): NetflixResult<String> =
        if (playerId != null) NetflixResult.withData(playerId) else NetflixResult.withError(ErrorCodes.NO_PROFILE)
}
