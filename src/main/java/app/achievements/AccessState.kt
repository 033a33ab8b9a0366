package app.achievements

// Asks the achievement store to warm up
private class AccessState(
    private val repository: AchievementManager
) {

    suspend fun warmUp() {
        (this.repository.achievementSource as AchievementStore).warmUp()
    }
}
