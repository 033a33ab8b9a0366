package app.achievements

typealias AchievementManager = AchievementService

typealias AchievementAgentState = AchievementSyncManager

typealias TimeProvider = AsyncActionBlock

/** The achievement store role [AchievementService] fills. */
interface AchievementConverters

typealias ItemFragmentAdapter = AsyncActionBlock
