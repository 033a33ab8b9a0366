package app.stats

import com.netflix.cl.model.game.StatItem
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import java.util.UUID

/** Conversions between the game's stat records, the stored stats and their log items. */
object StatMappings {
    @JvmField
    val mapper = Mapper()

    // Stat fields: ownerId id, statName profile guid, category name, createdAt value, updatedAt time, count attempts, version first retry
    class Mapper {
        // A stat is kept for another attempt for a day from its first retry
        private val retryWindowMs = 24L * 60 * 60 * 1000

        fun now(): Long = System.currentTimeMillis()

        fun map(record: StatRecord, profileGuid: String): Stat =
            Stat(UUID.randomUUID().toString(), profileGuid, record.name, record.value.toLong(), now(), 0, 0L)

        fun map(stat: Stat): StatItem = StatItem(stat.category, stat.ownerId, stat.createdAt.toString())

        fun isValid(stat: Stat): Boolean = stat.version == 0L || now() - stat.version < retryWindowMs
    }

    fun toStatRecord(stat: Stat): StatRecord = StatRecord(stat.category, stat.createdAt.toInt())

    fun toErrorResults(errorCode: Int, stats: List<Stat>): List<NetflixResult<SubmitStatRecordResult>> =
        stats.map { NetflixResult.withError(errorCode) }
}
