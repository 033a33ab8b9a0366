/*
 * Binds an AchievementEntry to parameter indices 1 through 17 of a Room insert statement whose SQL
 * text is decoded once, when the companion object loads. Room calls createQuery for that text and
 * then bind for each entity it inserts.
 */
package app.achievements2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.netflix.games.progression.achievements.db.AchievementEntry

internal class AchievementEntryInserter(
    private val converters: AchievementDatabase2,
    database: RoomDatabase
) : EntityInsertionAdapter<AchievementEntry>(database) {

    override fun createQuery(): String = INSERT_SQL

    /**
     * Index order must match the column order in INSERT_SQL. Nullable text and Long fields fall
     * back to bindNull, so an absent value is stored as NULL rather than skipped.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: AchievementEntry) {
        statement.bindString(1, entity.profileGuid)
        statement.bindString(2, entity.achievementId)
        val c = entity.localizedName
        if (c == null) statement.bindNull(3) else statement.bindString(3, c)
        val d = entity.description
        if (d == null) statement.bindNull(4) else statement.bindString(4, d)
        val e = entity.label
        if (e == null) statement.bindNull(5) else statement.bindString(5, e)
        val f = entity.imageUrl
        if (f == null) statement.bindNull(6) else statement.bindString(6, f)
        val g = entity.lockedImageUrl
        if (g == null) statement.bindNull(7) else statement.bindString(7, g)
        val h = entity.unlockedAt
        if (h == null) statement.bindNull(8) else statement.bindLong(8, h)
        val i = entity.updatedAt
        if (i == null) statement.bindNull(9) else statement.bindLong(9, i)
        val j = entity.createdAt
        if (j == null) statement.bindNull(10) else statement.bindLong(10, j)

        // Enum column is stored by ordinal
        statement.bindLong(11, entity.category.ordinal.toLong())

        val l = entity.detail
        if (l == null) statement.bindNull(12) else statement.bindString(12, l)

        // timestamp is non-null, so it is always bound directly with no null branch.
        statement.bindLong(13, entity.timestamp)

        // State column is stored by its numeric id
        statement.bindLong(14, entity.state.id.toLong())

        // These Int fields are widened to Long because bindLong is the statement's only integer
        // binder.
        statement.bindLong(15, entity.progress.toLong())
        statement.bindLong(16, entity.progressTarget.toLong())
        statement.bindLong(17, entity.points.toLong())
    }

    companion object {
        private val INSERT_SQL = "".decoded()
    }
}
