package app.achievements2

/** Data access for the locally stored achievement entries; its queries are in AchievementQueries.kt. */
interface AchievementDao
