/*
 * Sets up an agent whose execute launches background startup work on the IO dispatcher. It fetches
 * a user agent and a CloudGameSessionController from the registry in parallel, then runs three
 * setup tasks at once: user config loading, query client setup with a device tier chosen from
 * screen width, and sync manager initialization. A failure in any step is logged, and the status
 * is set to DEFAULT in every case.
 */
package app.agent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DeviceTier
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.achievements.AchievementSyncManager
import app.autohandle.AutoHandleManager
import app.controller.CloudGameSessionController
import app.graphql3.ConfigHolder
import app.graphql3.RequestBuilder
import app.session.StatusCodes
import app.state.AgentStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StartupAgent(
    context: PlatformClientContext,
    cloudAPIServices: List<String>
) : BaseAgent(context, cloudAPIServices) {

    /**
     * These three holders are created with the agent and only filled in later by execute, so their
     * contents are not ready until startup finishes.
     */
    val userConfigLoader = AchievementSyncManager(context.getContext())
    val agentState = AgentStateHolder()
    val agentSyncer = AutoHandleManager(context.getContext())

    override fun getAgentName(): String = StringCipher.decodeString("")

    override fun execute() {

        val LOG_TAG = StringCipher.decodeString("")
        val START_MESSAGE = StringCipher.decodeString("")
        val FAILURE_MESSAGE = StringCipher.decodeString("")

        // This fire-and-forget scope lets execute return at once, while the work keeps running
        // after it returns.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                Log.a(LOG_TAG, START_MESSAGE)

                // Inside coroutineScope, a failing child cancels its siblings and passes the
                // exception to the catch below.
                coroutineScope {
                    val userAgentDeferred = async {
                        (requireLocator() as AgentRegistry).agentsByName[StringCipher.decodeString("")]
                    }
                    // If the registry has no controller, this throws, which ends the whole startup
                    // block.
                    val cloudAPIServiceDeferred = async {
                        (requireLocator() as AgentRegistry).findAgent(CloudGameSessionController::class.java) as CloudGameSessionController?
                            ?: throw IllegalArgumentException(StringCipher.decodeString("").toString())
                    }

                    // The cast fails if the registry entry is missing or is not a UserAgent, and
                    // that failure is handled by the same catch.
                    val myUserAgent = userAgentDeferred.await() as UserAgent
                    val cloudAPIService = cloudAPIServiceDeferred.await()

                    val userConfigLoaderAsync = async {
                        userConfigLoader.onUserAgentReady(myUserAgent)
                    }
                    val playgroundAgentSyncerAsync = async {

                        val TAG = StringCipher.decodeString("")
                        val TIER_FORMAT = StringCipher.decodeString("")

                        agentState.userAgent = myUserAgent
                        val context = myUserAgent.clientContext.getContext()

                        val screenDensity = context.resources.displayMetrics.density
                        val screenWidthDip = context.resources.configuration.screenWidthDp
                        // The threshold is inclusive: a width of 240 dp gives PERFORMANCE and 320
                        // dp gives STANDARD.
                        val tier = if (screenWidthDip <= 240) DeviceTier.PERFORMANCE else DeviceTier.STANDARD

                        Log.a(TAG, TIER_FORMAT, tier, screenWidthDip)

                        val configHolder = ConfigHolder(tier)
                        val builder = RequestBuilder(
                            configHolder = configHolder,
                            context = myUserAgent.clientContext.getContext()
                        )
                        // The repository and builder are stored in the shared agentState so that
                        // later query code can read them.
                        val queryClientState = agentState.queryClientState
                        val graphQLRepository = myUserAgent.graphQLRepository
                        queryClientState.graphQLRepository = graphQLRepository
                        queryClientState.builder = builder

                    }
                    val agentSyncerAsync = async {
                        agentSyncer.initialize(myUserAgent, cloudAPIService)
                    }

                    // Wait for all async tasks to complete
                    listOf(userConfigLoaderAsync, playgroundAgentSyncerAsync, agentSyncerAsync).awaitAll()

                }

            } catch (e: Exception) {
                Log.a(LOG_TAG, e, FAILURE_MESSAGE)
            }

            // This runs both after success and after a caught exception.
            onStatusChanged(StatusCodes.DEFAULT)
        }

    }

}
