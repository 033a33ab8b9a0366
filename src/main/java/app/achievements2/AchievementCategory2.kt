package app.achievements2

/** State of an achievement entry; stored by its [id]. */
enum class AchievementCategory2(val id: Int) {
    HIDDEN(1),
    LOCKED(2),
    MARKED(3),
    UNLOCKED(4),
    UNLOCKED_LOCAL(5),
    NOTIFIED(6);

    companion object {
        val stateById: Map<Int, AchievementCategory2> = entries.associateBy { it.id }

        // locked states
        val activeIdList: List<Int> = listOf(HIDDEN.id, LOCKED.id)

        // unlocked states, read or not, synced or not
        val completedIdList: List<Int> = listOf(MARKED.id, UNLOCKED.id, UNLOCKED_LOCAL.id, NOTIFIED.id)

        // unlocked on the server and not read yet
        val readyIdList: List<Int> = listOf(UNLOCKED.id)

        // states the server reports, as opposed to local changes still to upload
        val defaultIdList: List<Int> = listOf(HIDDEN.id, LOCKED.id, UNLOCKED.id, NOTIFIED.id)

        val stateHelper: AchievementStateHelper = AchievementStateHelper

        fun defaultStatusCodes(): List<Int> = completedIdList

        fun defaultSecondaryStatusCodes(): List<Int> = activeIdList

        fun isSyncable(state: AchievementCategory2): Boolean = state.id in readyIdList

        fun fromFlags(optedIn: Boolean, owned: Boolean, markedRead: Boolean): AchievementCategory2 =
            AchievementStateHelper.resolveState(optedIn, owned, markedRead)
    }
}

typealias AchievementState = AchievementCategory2

typealias AchievementConstants = AchievementCategory2
