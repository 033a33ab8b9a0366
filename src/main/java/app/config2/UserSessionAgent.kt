package app.config2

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
    override fun getAgentName(): String = a_2.CC("")

    private val accountSupplier by lazy { createAccountHelper() }

    private val stateHolder by lazy { createStateHolder(context = context) }

    private lateinit var userAgent: UserAgent

    private var listener: UserConfiguration? = null

    override fun execute() {
        val event = SessionEvent.LoginEvent
        launch {
            try {
                Log.debug(a_2.CC(""), a_2.CC("") + event.name)
                val executor = UpdateExecutor(
                    buildDeviceInfo(),
                    graphQlRepository = graphQLRepository as GraphQlRepositoryImpl,
                )
                val config = executor.execute() as ItemData3
                stateHolder.saveConfig(config = config)
                PrefsUtils.commitPrefs(context = context)
                applyEvent(event)
                if (stateHolder.getConfig().featureEnabled == true) {
                    return@launch
                }
            } catch (e: Exception) {
                ConfigStore.errorReporter.reportError(a_2.CC(""), e)
            }
            return@launch
        }
        val locator = requireLocator()
        val key = a_2.CC("")
        val registry = locator as AgentRegistry
        val agent = registry.agentsByName[key]
        val foundUserAgent = agent as UserAgent
        userAgent = foundUserAgent
        if (listener != null) {
            Log.debug(a_2.CC(""), a_2.CC(""))
        } else {
            val message = a_2.CC("") + userAgent.isUserLoggedIn()
            Log.debug(a_2.CC(""), message)
            val newListener = UserConfiguration(this)
            listener = newListener
            userAgent.addListener(newListener)
        }
        launch {
            val status = runOnDispatcher()
            onStatusChanged(status = status)
        }
    }

    private suspend fun runOnDispatcher(): Status = withContext(dispatcher) {
        try {
            Log.debug(a_2.CC(""), a_2.CC(""))
            val result = DataFetcher(
                graphQlRepository = graphQLRepository as GraphQlRepositoryImpl,
            ).fetchData()
            val kind = result?.kind
            Log.debug(a_2.CC(""), a_2.CC("") + kind?.name)
            when (kind?.ordinal) {
                null, 0, 1, 2, 3, 6 -> StatusCodes.DEFAULT
                5 -> StatusCodes.RESTRICTED
                4 -> ErrorStatus(code = StatusCode.CONFIG_PULL_FAILED)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Throwable) {
            Log.error(a_2.CC(""), a_2.CC(""), e)
            StatusCodes.DEFAULT
        }
    }

    private fun buildDeviceInfo(): ComplexInput {
        try {
            val memory = Optional.presentIfNotNull(value = DeviceUtils.getTotalMemoryMb(context = clientContext.getContext()).toInt())
            // Trim characters <= ' ' from both ends.
            val rawManufacturer = Build.MANUFACTURER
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
            val appVersion = Optional.presentIfNotNull(value = BuildInfo.getProperty(a_2.CC("")))
            val libraryVersion = Optional.presentIfNotNull(value = BuildInfo.getProperty(a_2.CC("")))
            val agent = (requireLocator() as AgentRegistry).findAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent?
            val authLabel = agent?.getAuthType()?.takeIf { it != 0 }?.let {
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
            ConfigStore.errorReporter.reportError(a_2.CC(""), e)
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

    private fun applyEvent(event: SessionEvent) {
        when (event) {
            SessionEvent.LoginEvent -> {
                val value = stateHolder
                val latest = value.loadConfig()
                val cached = value.cachedConfig
                val loggedIn = latest.loggedIn
                val profile = latest.profileData
                value.cachedConfig = cached.copy(
                    accountSettings = latest.accountSettings,
                    profileData = profile,
                    loggedIn = loggedIn,
                )
            }

            SessionEvent.LogoutEvent -> {
                val value = stateHolder
                val latest = value.loadConfig()
                val cached = value.cachedConfig
                val profile = latest.profileData
                value.cachedConfig = cached.copy(
                    accountSettings = latest.accountSettings,
                    profileData = profile,
                )
            }

            SessionEvent.RefreshEvent -> {
                // Only initializes the state holder; a refresh changes no state.
                stateHolder
            }
        }
    }

    private fun createStateHolder(context: PlatformClientContext): ConfigStore {
        val androidContext = context.getAndroidContext()
        return ConfigStore(context = androidContext)
    }

    private fun createAccountHelper() = MutableProfileGateState(user = this)

    companion object {
        const val version = 0
    }
}
