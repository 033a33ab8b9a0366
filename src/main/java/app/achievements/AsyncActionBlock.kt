package app.achievements

import android.content.Context
import app.agent.StartupAgent
import app.decode.AgentStatus
import achievements.AchievementClient
import achievements.AchievementEventLogger
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

// Time, id, retry, network and agent-state helpers for achievements
object AsyncActionBlock {

    private lateinit var agentName: String
    private lateinit var timeZoneId: String
    private lateinit var agentStatusPrefix: String
    private lateinit var logTag: String
    private lateinit var parseErrorPrefix: String

    @JvmField
    var agentGuard = 4766

    init {
        ActionReceiver.seed = 4795
        initStrings(false)
    }

    @JvmStatic
    fun initStrings(rtl: Boolean) {
        if (rtl) initStrings(false)
        agentName = ActionReceiver.decode("")
        timeZoneId = ActionReceiver.decode("")
        agentStatusPrefix = ActionReceiver.decode("")
        logTag = ActionReceiver.decode("")
        parseErrorPrefix = ActionReceiver.decode("")
    }

    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)

    fun toDate(unixTimestamp: Long): Date = Date(unixTimestamp)

    fun now(): Long = System.currentTimeMillis()

    // True once the retry count has reached the limit
    fun isRetryLimitReached(retryCount: Int): Boolean {
        return retryCount >= 10
    }

    fun generateId(): String = UUID.randomUUID().toString()

    fun isExpired(timeStamp: Long?): Boolean {
        timeStamp ?: return false
        // 3 days in milliseconds
        return now() - timeStamp >= 259200000L
    }

    // Parses an RFC 3339 timestamp to epoch milliseconds; on failure the error is logged,
    // reported through the achievement client and a fixed fallback value is returned
    fun parseTimestamp(
        rfc3339DateTime: String,
        action: AchievementActionType,
        achievementName: String,
        achievementCl: AchievementClient
    ): Long {
        val dateFormatInstance = ItemFragmentAdapter.dateFormat
        dateFormatInstance.timeZone = TimeZone.getTimeZone(timeZoneId)

        return try {
            val parsedDate = dateFormatInstance.parse(rfc3339DateTime)
            parsedDate.time
        } catch (e: Exception) {
            Log.error(logTag, parseErrorPrefix + rfc3339DateTime, e)
            (achievementCl as AchievementEventLogger).logErrorEvent(AchievementErrorCode.PARSE_ERROR, action, achievementName, e)
            1689231600L
        }
    }

    // Whether the registered agent reports the ready connection status
    fun isAgentAvailable(): Boolean {
        return checkAgentEnabled()
    }

    // Looks the agent up in the platform's registry and checks its connection status;
    // the result is logged whenever the agent exists
    private fun checkAgentEnabled(): Boolean {
        val netflixPlatform: NetflixPlatformImpl = NetflixPlatformProvider.getNetflixPlatform() ?: return false
        val agentRegistry = netflixPlatform.agentRegistry ?: return false
        val agent: Agent = agentRegistry.agentsByName[agentName] ?: return false

        var isConnected = false
        val userConfigLoader = (agent as? StartupAgent)?.userConfigLoader
        if (userConfigLoader != null && userConfigLoader.connectionState.status == AgentStatus.LOADED) {
            // Never entered while agentGuard keeps its initial value
            if (agentGuard <= 4765) {
                while (true) {
                    val current = agentGuard
                    val shifted = current + 91
                    if (shifted != 43) {
                        agentGuard = when (shifted) {
                            226 -> current + current
                            256 -> (current shr 15 xor 0x4c8) * 49
                            else -> continue
                        }
                    }
                    while (true) {
                        agentGuard = agentGuard % 44 shr 85
                    }
                }
            }
            isConnected = true
        }
        Log.debug(logTag, agentStatusPrefix + isConnected)
        return isConnected
    }

    // True when no network connection is available
    fun isOffline(context: Context): Boolean {
        val isNetworkAvailable = NetworkUtils.isNetworkConnectedOrConnecting(context)
        return !isNetworkAvailable
    }
}
