/*
 * Builds a set of game-facing API objects on top of one Netflix platform instance. Each object is
 * created by a companion factory the first time its Lazy field is read. Every factory takes the
 * owning GameServices and reuses its context, gameAppContext, platform, SdkLogger config and
 * EventLoggerImpl crashStore, so all APIs from one instance share these objects. Most factories
 * look up agents in the platform's AgentRegistry and throw IllegalArgumentException with
 * noAgentMessage when a needed agent is absent. The constructor builds a GameSdk and registers an
 * AccessCallback, whose onAgentReady forces accessApi into existence.
 */
package app.activity

import android.content.Context
import achievements.AchievementApiImpl
import app.achievements.AchievementManager
import achievements.AchievementEventLogger
import app.agent.AgentRegistry
import app.zenvadex.ZenvaDexBlobStore
import app.zenvadex.Session2
import logging.SdkLogger
import app.config2.AccountStateKey
import app.config2.UserSessionAgent
import app.controller.CloudGameSessionController
import app.crashreporting.CrashReporterImpl
import app.crashreporting.CrashReporterProvider
import deeplinks.DeepLinksLogger
import app.playeraccess.PlayerAccessFactory
import app.game.GameSdk
import app.game.PlayerAccessTracker
import app.leaderboards.fetch.ZenvaDexUploader
import app.notifications.CompatNotificationManager
import app.notifications.NotificationsServiceImpl
import app.notifications.NotificationsStoreImpl
import app.notifications.UserStatusNotifierImpl
import app.playeraccess.GameSession
import app.playeraccess.PlayerAccessManager
import app.stats.StatsBridge
import app.stats.StatsReporter
import statssource.StatsSourceImpl
import telemetry.TelemetryAccountSource
import telemetry.TelemetryEventSource
import app.wrap.StreamWrapper
import cloud.telvonor.ZenvaDexLogger
import netflix.tracking.codec.EventLoggerImpl
import profiles.ConflictWriteBlock
import profiles.NetflixProfileService
import com.netflix.cl.Logger
import com.netflix.games.Constants
import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.player.profiles.ProfilesApiImpl
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Lazy

class GameServices(ctx: Context) {

  /**
   * Keeping applicationContext means the long-lived API objects built below do not hold the
   * Context that was passed in.
   */
  val context = ctx.applicationContext
  val gameAppContext = GameAppContext.getInstance(context)
  /**
   * One SdkLogger and one EventLoggerImpl exist per instance, and they are handed to nearly every
   * factory, so all APIs log through the same objects.
   */
  val config = SdkLogger()
  val crashStore = EventLoggerImpl()
  /**
   * Reads gameAppContext. Property initializers run top to bottom, so this line must stay below
   * that one.
   */
  val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(gameAppContext)
  @Suppress("unused")
  val initialized = AtomicBoolean(false)

  // Lazily-initialized API facades
  val achievementsApi: Lazy<AchievementsApi> = lazy { createAchievementsApi(this) }
  /**
   * Kotlin's default lazy is synchronized and does not cache a thrown exception. A factory that
   * fails because an agent is missing therefore runs again on the next read of value.
   */
  val statsApi: Lazy<ZenvaDexBlobStore> = lazy { createStatsApi(this) }
  val leaderboardsApi: Lazy<LeaderboardsApi> = lazy { createLeaderboardsApi(this) }
  /**
   * Read by AccessCallback.onAgentReady. It needs the UserAgent and AccountStateKey agents, so
   * reading it before they are registered throws from createAccessApi.
   */
  val accessApi: Lazy<AccessApi> = lazy { createAccessApi(this) }
  val notificationsApi: Lazy<NotificationsApi> = lazy { createNotificationsApi(this) }
  val deepLinksApi: Lazy<DeepLinksApi> = lazy { createDeepLinksApi(this) }
  val profilesApi: Lazy<ProfilesApi> = lazy { createProfilesApi(this) }
  val crashReportingApi: Lazy<CrashReportingApi> = lazy { createCrashReportingApi(this) }
  val telemetryApi: Lazy<TelemetryApi> = lazy { createTelemetryApi(this) }
  val sessionApi: Lazy<StatsBridge> = lazy { createSessionApi(this) }

  /**
   * Runs after every property initializer above, so platform and all Lazy fields are set before
   * the callback registered here can reach them.
   */
  init {
    // Created for its side effects; the instance is not kept
    GameSdk(gameAppContext, platform)
    // AccessCallback keeps this instance so that its onAgentReady can read accessApi.
    platform.a(AccessCallback(this))
  }

  companion object {
    /**
     * Each field here is assigned from DecodeContinuation.decodeString when the companion loads.
     * Some are passed into the built API objects as keys or tags, and noAgentMessage is the text
     * of every missing-agent exception.
     */
    internal lateinit var userAgentName: String
    internal lateinit var notificationsKey: String
    internal lateinit var achievementsTag: String
    internal lateinit var gameParamName: String
    internal lateinit var accessTag: String
    internal lateinit var deepLinksTag: String
    internal lateinit var agentParam: String
    internal lateinit var profilesParam: String
    internal lateinit var profilesTag: String
    internal lateinit var contextParam: String
    internal lateinit var profilesTag2: String
    internal lateinit var noAgentMessage: String
    internal lateinit var platformParam: String
    internal lateinit var telemetryParam: String
    internal lateinit var crashParam: String
    internal lateinit var agentParam2: String
    internal lateinit var appContextParam: String
    internal lateinit var contextParam2: String
    internal lateinit var contextArgument: String
    internal lateinit var notificationsTag: String
    internal lateinit var notificationsTag2: String
    internal lateinit var accessValueParam: String
    internal lateinit var contextNotNullMsg: String
    internal lateinit var configParam: String

    init {
      initStrings(false)
    }

    /**
     * With reload true, the nested call assigns every field and the body then assigns each one
     * again from the same input. With false, each field is assigned once.
     */
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      userAgentName = DecodeContinuation.decodeString("")
      notificationsKey = DecodeContinuation.decodeString("")
      achievementsTag = DecodeContinuation.decodeString("")
      gameParamName = DecodeContinuation.decodeString("")
      accessTag = DecodeContinuation.decodeString("")
      deepLinksTag = DecodeContinuation.decodeString("")
      agentParam = DecodeContinuation.decodeString("")
      profilesParam = DecodeContinuation.decodeString("")
      profilesTag = DecodeContinuation.decodeString("")
      contextParam = DecodeContinuation.decodeString("")
      profilesTag2 = DecodeContinuation.decodeString("")
      noAgentMessage = DecodeContinuation.decodeString("")
      platformParam = DecodeContinuation.decodeString("")
      telemetryParam = DecodeContinuation.decodeString("")
      crashParam = DecodeContinuation.decodeString("")
      agentParam2 = DecodeContinuation.decodeString("")
      appContextParam = DecodeContinuation.decodeString("")
      contextParam2 = DecodeContinuation.decodeString("")
      contextArgument = DecodeContinuation.decodeString("")
      notificationsTag = DecodeContinuation.decodeString("")
      notificationsTag2 = DecodeContinuation.decodeString("")
      accessValueParam = DecodeContinuation.decodeString("")
      contextNotNullMsg = DecodeContinuation.decodeString("")
      configParam = DecodeContinuation.decodeString("")
    }

    /**
     * Wraps the CloudGameSessionController agent in StatsSourceImpl, then in StatsReporter with
     * the app context and platform, and finally in StatsBridge. The controller is the only agent
     * this chain needs.
     */
    fun createSessionApi(games: GameServices): StatsBridge {
      val registry = games.platform.agentLocator() as AgentRegistry
      // A missing agent becomes IllegalArgumentException through the elvis throw. A found agent of
      // the wrong type, or a locator that is not an AgentRegistry, throws ClassCastException
      // instead. The factories below repeat this pattern.
      val controller = (registry.findAgent(CloudGameSessionController::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as CloudGameSessionController
      return StatsBridge(StatsReporter(StatsSourceImpl(controller), games.context, games.platform))
    }

    /**
     * Needs two agents, the session controller and AccountStateKey. Event data flows through
     * TelemetryEventSource, built from the shared config and crashStore, and account data flows
     * through TelemetryAccountSource.
     */
    fun createTelemetryApi(games: GameServices): TelemetryApi {
      val registry = games.platform.agentLocator() as AgentRegistry
      val controller = (registry.findAgent(CloudGameSessionController::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as CloudGameSessionController
      val accountKey = (registry.findAgent(AccountStateKey::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as AccountStateKey
      return TelemetryClientImpl(
        TelemetryEventSource(games.config, games.crashStore, controller, games.gameAppContext),
        TelemetryAccountSource(accountKey)
      )
    }

    /**
     * Takes its Android context from the controller agent rather than from games.context, and its
     * reporter from CrashReporterProvider. crashStore is the same EventLoggerImpl that telemetry
     * and profiles receive.
     */
    fun createCrashReportingApi(games: GameServices): CrashReportingApi {
      val registry = games.platform.agentLocator() as AgentRegistry
      val ctrl = (registry.findAgent(CloudGameSessionController::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as CloudGameSessionController
      val reporter = CrashReporterImpl(ctrl.context, CrashReporterProvider.getCrashReporter(), games.crashStore)
      return CrashReportingClientImpl(reporter)
    }

    /**
     * Looks up three agents in order: UserAgent, the session controller, then AccountStateKey. The
     * first one missing decides the failure. ConflictWriteBlock gets profilesTag and
     * NetflixProfileService gets profilesTag2, and both share the platform, agents, crashStore and
     * config.
     */
    fun createProfilesApi(games: GameServices): ProfilesApi {
      val registry = games.platform.agentLocator() as AgentRegistry
      val userAgent = (registry.findAgent(UserAgent::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as UserAgent
      val controller = (registry.findAgent(CloudGameSessionController::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as CloudGameSessionController
      val sessionHolder = (registry.findAgent(AccountStateKey::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as AccountStateKey
      val store = ConflictWriteBlock(
        games.platform, userAgent, controller, sessionHolder,
        games.crashStore, games.config, profilesTag
      )
      val service = NetflixProfileService(
        games.platform, userAgent, controller, games.crashStore, games.config, profilesTag2
      )
      return ProfilesApiImpl(store, service, games.config)
    }

    /**
     * Uses no agents, so unlike the registry-based factories it can be built before any agent is
     * registered. The Logger passed in is the Logger object itself.
     */
    fun createDeepLinksApi(games: GameServices): DeepLinksApi {
      val logger = DeepLinksLogger(Logger, games.config, deepLinksTag)
      return DeepLinksClientImpl(logger, games.config)
    }

    /**
     * Passes the agent locator uncast to NotificationsServiceImpl, so no agent is looked up here
     * and nothing throws at creation. The store, the service and the compat manager each get their
     * own key or tag, and the service also gets Constants.NETWORK_TIMEOUT.
     */
    fun createNotificationsApi(games: GameServices): NotificationsApi {
      val agentLocator = games.platform.agentLocator()
      return NotificationsClientImpl(
        NotificationsStoreImpl(games.context, games.config, notificationsKey),
        NotificationsServiceImpl(
          games.context, agentLocator, Logger,
          games.config, notificationsTag, Constants.NETWORK_TIMEOUT
        ),
        CompatNotificationManager(games.context, games.config, notificationsTag2),
        UserStatusNotifierImpl(games.platform),
        games.config
      )
    }

    /**
     * The controller agent reaches the uploader through StreamWrapper. LeaderboardsClientImpl only
     * sees the uploader and the shared config.
     */
    fun createLeaderboardsApi(games: GameServices): LeaderboardsApi {
      val registry = games.platform.agentLocator() as AgentRegistry
      val controller = (registry.findAgent(CloudGameSessionController::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as CloudGameSessionController
      val fetcher = ZenvaDexUploader(StreamWrapper(controller), games.platform)
      return LeaderboardsClientImpl(fetcher, games.config)
    }

    /**
     * Reads agentLocator once per agent, whereas the other factories read it once in all.
     */
    fun createAccessApi(games: GameServices): AccessApi {
      val userAgent = ((games.platform.agentLocator() as AgentRegistry).findAgent(UserAgent::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as UserAgent
      val sessionHolder = ((games.platform.agentLocator() as AgentRegistry).findAgent(AccountStateKey::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as AccountStateKey
      // AccountStateKey must be a UserSessionAgent and its accountSupplier value must be a
      // ProfileGateState. Otherwise these casts throw ClassCastException before any access object
      // is built.
      val accountState = (sessionHolder as UserSessionAgent).accountSupplier.value as ProfileGateState
      val accessMgr = PlayerAccessManager(
        games.platform, games.gameAppContext, userAgent,
        accountState,
        games.crashStore, Dispatchers.IO, PlayerAccessFactory(),
        PlayerAccessTracker(games.gameAppContext, games.platform)
      )
      // PlayerAccessManager and GameSession both run on Dispatchers.IO. The factory and tracker
      // are created fresh on each call.
      return GameSession(accessMgr, games.config, accessTag, Dispatchers.IO)
    }

    fun createStatsApi(games: GameServices): ZenvaDexBlobStore {
      val registry = games.platform.agentLocator() as AgentRegistry
      val controller = (registry.findAgent(CloudGameSessionController::class.java)
        ?: throw IllegalArgumentException(noAgentMessage)) as CloudGameSessionController
      return ZenvaDexBlobStore(
        Session2(ZenvaDexLogger(controller), games.gameAppContext, games.platform)
      )
    }

    /**
     * Needs no agent. AchievementManager and AchievementApiImpl share the config and both receive
     * Dispatchers.IO, and a new AchievementEventLogger is created for each call.
     */
    fun createAchievementsApi(games: GameServices): AchievementsApi {
      return AchievementApiImpl(
        AchievementManager(
          games.context, games.platform, games.config, Dispatchers.IO,
          achievementsTag, AchievementEventLogger()
        ),
        games.config, Dispatchers.IO
      )
    }
  }
}
