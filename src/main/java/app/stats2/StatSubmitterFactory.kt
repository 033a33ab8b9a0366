package app.stats2

import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Factory to create or fetch existing StatSubmitter instances
 */
class StatSubmitterFactory internal constructor() {
    /**
     * Create instance of StatSubmitter
     *
     * @param userAgent UserAgent
     * @param stats List<Stat>
     * @param profileId String?
     * @return StatSubmitter
     */
    fun createSubmitter(
        userAgent: UserAgent,
        stats: List<Stat>,
        profileId: String?
    ): StatSubmitter {
        return if (findExisting() == null) {
            StatSubmitterImpl(userAgent, stats, profileId)
        } else {
            findExisting() as StatSubmitter
        }
    }

    /**
     * Existing StatSubmitter instance; none is kept, so this is always null
     *
     * @return StatSubmitter?
     */
    fun findExisting(): StatSubmitter? {
        return null
    }
}
