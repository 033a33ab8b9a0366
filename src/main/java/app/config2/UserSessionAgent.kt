/*
 * Runs a session agent's start-up work. execute starts a coroutine that sends device details
 * through UpdateExecutor, stores the returned config in a lazily created ConfigStore and merges
 * loaded account fields into its cached config via applyEvent. Meanwhile execute looks up the
 * UserAgent in the agent registry and attaches a single UserConfiguration listener to it. A second
 * coroutine fetches data on the injected dispatcher, maps its kind to a Status and passes that
 * status to onStatusChanged. Failures inside the coroutines and the device-info builder are
 * reported or logged, and fall back to absent inputs or the default status.
 */
package app.config2

import app.agent.StringCipher
import android.os.Build
import app.agent.AgentRegistry
import app.agent.BaseAgent
import app.device.DeviceInfoBase
import app.graphql.types.ComplexInput
import app.graphql3.GraphQlRepositoryImpl
import app.graphql6.ItemData3
import app.query.DataFetcher
import app.query.UpdateExecutor
import app.session.ErrorStatus
import app.session.StatusCodes
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.MutableProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.BuildInfo
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.OptionLabels
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class UserSessionAgent(
    context: PlatformClientContext,
    backends: List<String>,
    private val dispatcher: CoroutineDispatcher,
    override val coroutineContext: CoroutineContext,
) : BaseAgent(context, backends, coroutineContext), AccountStateKey {
    override fun getAgentName(): String = StringCipher.decodeString("")

    /**
     * Built on the first read of value; the MutableProfileGateState it creates is given this agent
     * as its user.
     */
    val accountSupplier = lazy { createAccountHelper() }

    /**
     * Builds the ConfigStore once, on the first read of value, from the Android context of
     * clientContext; execute and applyEvent read and write this same instance.
     */
    val stateHolder = lazy { createStateHolder(context = clientContext) }

    /**
     * Assigned in execute from the registry, and reading it before that throws because it is
     * lateinit.
     */
    private lateinit var userAgent: UserAgent

    /**
     * Stays null until execute registers a UserConfiguration; once set, it keeps later execute
     * calls from adding a second listener.
     */
    private var listener: UserConfiguration? = null

    /**
     * launch returns at once, so the registry lookup and listener registration below do not wait
     * for the config update, and the two coroutines may finish in either order.
     */
    override fun execute() {
        val event = SessionEvent.LoginEvent
        launch {
            try {
                Log.debug(StringCipher.decodeString(""), StringCipher.decodeString("") + event.name)
                val executor = UpdateExecutor(
                    buildDeviceInfo(),
                    graphQlRepository = graphQLRepository as GraphQlRepositoryImpl,
                )
                val config = executor.execute()
                // The config is saved and the preferences committed before applyEvent reads the
                // store back through loadConfig and getConfig.
                stateHolder.value.saveConfig(config = config)
                PrefsUtils.commitPrefs(context)
                applyEvent(event)
                if (stateHolder.value.getConfig().featureEnabled == true) {
                    return@launch
                }
            } catch (e: Exception) {
                // An exception from building, executing, saving or applying ends this coroutine,
                // and the steps after the failing one are skipped.
                ConfigStore.errorReporter.reportError(StringCipher.decodeString(""), e)
            }
            return@launch
        }
        val locator = requireLocator()
        val key = StringCipher.decodeString("")
        val registry = locator as AgentRegistry
        val agent = registry.agentsByName[key]
        // The cast throws if nothing is registered under this key or the entry is not a UserAgent,
        // and then execute stops before the listener and status coroutine are set up.
        val foundUserAgent = agent as UserAgent
        userAgent = foundUserAgent
        if (listener != null) {
            Log.debug(StringCipher.decodeString(""), StringCipher.decodeString(""))
        } else {
            val message = StringCipher.decodeString("") + userAgent.isUserLoggedIn()
            Log.debug(StringCipher.decodeString(""), message)
            // Stored in listener so the null check above sees it on the next call.
            val newListener = UserConfiguration(this)
            listener = newListener
            userAgent.addListener(newListener)
        }
        launch {
            val status = runOnDispatcher()
            onStatusChanged(status)
        }
    }

    /**
     * Switches to the injected dispatcher and maps the fetched kind by its ordinal, so the result
     * follows the declaration order of that enum. Example: ordinal 4 yields ErrorStatus with
     * CONFIG_PULL_FAILED, 5 yields RESTRICTED, and a null result or ordinals 0 to 3 or 6 yield
     * DEFAULT.
     */
    private suspend fun runOnDispatcher(): Status = withContext(dispatcher) {
        try {
            Log.debug(StringCipher.decodeString(""), StringCipher.decodeString(""))
            val result = DataFetcher(
                graphQlRepository = graphQLRepository as GraphQlRepositoryImpl,
            ).fetchData()
            val kind = result?.kind
            Log.debug(StringCipher.decodeString(""), StringCipher.decodeString("") + kind?.name)
            when (kind?.ordinal) {
                null, 0, 1, 2, 3, 6 -> StatusCodes.DEFAULT
                5 -> StatusCodes.RESTRICTED
                4 -> ErrorStatus(StatusCode.CONFIG_PULL_FAILED)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Throwable) {
            // Because the catch takes any Throwable, the throw for an ordinal above 6, a fetch
            // failure and a failed cast of graphQLRepository all end here and yield DEFAULT.
            Log.error(StringCipher.decodeString(""), StringCipher.decodeString(""), e)
            StatusCodes.DEFAULT
        }
    }

    /**
     * Gathers device details as Optional fields, where a null value becomes Absent through
     * presentIfNotNull; any exception instead yields an input with all eight fields absent.
     */
    private fun buildDeviceInfo(): ComplexInput {
        try {
            // Total memory in megabytes, truncated to Int.
            val memory = Optional.presentIfNotNull(value = DeviceUtils.getTotalMemoryMb(clientContext.getContext()).toInt())
            // Trim characters <= ' ' from both ends.
            val rawManufacturer = Build.MANUFACTURER
            // start moves forward past blank characters until it meets a non-blank one, then end
            // moves backward the same way. For " Pixel\n", start stops at 1 and end at 5, giving
            // "Pixel". An empty or all-blank string leaves start past end and gives an empty
            // string.
            var end = rawManufacturer.length - 1
            var start = 0
            var startFound = false
            while (start <= end) {
                val blank = if ((if (!startFound) rawManufacturer[start] else rawManufacturer[end]) <= ' ') 1 else 0
                if (!startFound) {
                    if (blank == 0) {
                        startFound = true
                    } else {
                        start += 1
                    }
                } else if (blank == 0) {
                    break
                } else {
                    end -= 1
                }
            }
            val manufacturer = Optional.presentIfNotNull(value = rawManufacturer.subSequence(start, end + 1).toString())
            val rawModel = Build.MODEL
            // Same two-ended trim as for the manufacturer, applied to the model string.
            var modelEnd = rawModel.length - 1
            var modelStart = 0
            var modelStartFound = false
            while (modelStart <= modelEnd) {
                val modelBlank = if ((if (!modelStartFound) rawModel[modelStart] else rawModel[modelEnd]) <= ' ') 1 else 0
                if (!modelStartFound) {
                    if (modelBlank == 0) {
                        modelStartFound = true
                    } else {
                        modelStart += 1
                    }
                } else if (modelBlank == 0) {
                    break
                } else {
                    modelEnd -= 1
                }
            }
            val model = Optional.presentIfNotNull(value = rawModel.subSequence(modelStart, modelEnd + 1).toString())
            val sdkVersion = Optional.presentIfNotNull(value = Build.VERSION.SDK_INT)
            val appVersion = Optional.presentIfNotNull(value = BuildInfo.getProperty(StringCipher.decodeString("")))
            val libraryVersion = Optional.presentIfNotNull(value = BuildInfo.getProperty(StringCipher.decodeString("")))
            // A missing DeviceAuthAgent, a null tier or a tier of 0 leaves authLabel null, so
            // authType is sent as absent; any other tier is turned into a label by OptionLabels.
            val agent = (requireLocator() as AgentRegistry).findAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent?
            val authLabel = agent?.getDeviceTier()?.takeIf { it != 0 }?.let {
                OptionLabels.getOptionLabel(it)
            }
            val authType = Optional.presentIfNotNull(value = authLabel)
            val deviceName = Optional.presentIfNotNull(value = DeviceInfoBase.buildDeviceName())
            return ComplexInput(
                memory,
                manufacturer,
                model,
                sdkVersion,
                appVersion,
                libraryVersion,
                authType,
                deviceName,
            )
        } catch (e: Exception) {
            // Reporting the error and returning an all-absent input lets execute continue its
            // update without device details.
            ConfigStore.errorReporter.reportError(StringCipher.decodeString(""), e)
            val absent = Optional.Absent
            return ComplexInput(
                absent,
                absent,
                absent,
                absent,
                absent,
                absent,
                absent,
                absent,
            )
        }
    }

    /**
     * Copies fields from loadConfig into a copy of the cached config. Login and logout both set
     * location from accountSettings and region from profileData. Only login also copies loggedIn
     * into flagOne; logout keeps the cached flagOne.
     */
    fun applyEvent(event: SessionEvent) {
        when (event) {
            SessionEvent.LoginEvent -> {
                val value = stateHolder.value
                val latest = value.loadConfig()
                val cached = value.getConfig()
                val loggedIn = latest.loggedIn
                val profile = latest.profileData
                value.cachedConfig = cached.copy(
                    location = latest.accountSettings,
                    region = profile,
                    flagOne = loggedIn,
                )
            }

            SessionEvent.LogoutEvent -> {
                val value = stateHolder.value
                val latest = value.loadConfig()
                val cached = value.getConfig()
                val profile = latest.profileData
                value.cachedConfig = cached.copy(
                    location = latest.accountSettings,
                    region = profile,
                )
            }

            SessionEvent.RefreshEvent -> {
                // Only initializes the state holder; a refresh changes no state.
                stateHolder.value
            }
        }
    }

    /**
     * Wraps the Android context taken from the platform context; called only from the stateHolder
     * initializer.
     */
    private fun createStateHolder(context: PlatformClientContext): ConfigStore {
        val androidContext = context.getContext()
        return ConfigStore(context = androidContext)
    }

    /**
     * Called only from the accountSupplier initializer.
     */
    private fun createAccountHelper() = MutableProfileGateState(user = this)

    companion object {
        const val version = 0
    }
}
