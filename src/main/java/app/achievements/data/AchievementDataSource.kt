package app.achievements.data

/** Source of the achievements stored on the server. */
interface AchievementDataSource

/** Fetches the achievements of the given profile from the server. */
internal suspend fun AchievementDataSource.fetchAchievements(profileGuid: String?): AchievementListState {
    val source = this as AchievementDataSourceImpl
    return AchievementFetcher(profileGuid, source.gqlQueryHandler, source.logger).fetchAchievements()
}
