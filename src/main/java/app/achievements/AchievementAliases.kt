package app.achievements

typealias AchievementManager = AchievementService

typealias AchievementAgentState = AchievementSyncManager

typealias TimeProvider = AsyncActionBlock

/** The achievement store role [AchievementService] fills. */
interface AchievementConverters

typealias ItemFragmentAdapter = AsyncActionBlock

/** The store the achievements manager loads from: the manager itself ([AchievementService.achievementSource]). */
typealias AchievementStore = AchievementService
