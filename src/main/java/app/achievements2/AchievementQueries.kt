/*
 * Extension functions on AchievementDao that read and write achievement entries through Room. Each
 * one casts the receiver to AchievementDaoImpl to reach its roomDatabase, then hands a prepared
 * statement or task object to CoroutinesRoom. One-shot reads use CoroutinesRoom.execute with a
 * cancellation signal. Observing reads use CoroutinesRoom.createFlow keyed on entriesTableName, so
 * Room re-runs them when that table changes. Statement text comes from the top-level string
 * variables that initStrings assigns. Statements with list arguments get one placeholder per
 * element, built at call time, and are bound in the same order the placeholders were appended.
 */
package app.achievements2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.appendPlaceholders
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/**
 * Default-argument helpers and query bodies for [AchievementDao].
 */

internal var prefixSql: String = "".decoded()

/**
 * SQL used by mergeEntries to fetch the stored copy of one entry, with profileGuid bound first and
 * achievementId second.
 */
internal var lookupEntrySql: String = "".decoded()

internal var observeFilterCallError: String = "".decoded()

internal var groupClauseD: String = "".decoded()

internal var separatorA: String = "".decoded()

internal var orderClauseB: String = "".decoded()

internal var filterClauseC: String = "".decoded()

internal var groupClauseC: String = "".decoded()

internal var upsertCallError: String = "".decoded()

internal var groupClauseA: String = "".decoded()

internal var queryLevelCallError: String = "".decoded()

internal var queryOffsetCallError: String = "".decoded()

internal var queryLevelSql: String = "".decoded()

internal var selectPrefix: String = "".decoded()

internal var filterClauseA: String = "".decoded()

/**
 * Table name given to every createFlow call here, so each observing query re-emits after a write
 * to this table.
 */
internal var entriesTableName: String = "".decoded()

internal var orderClauseA: String = "".decoded()

internal var tailClauseEnd: String = "".decoded()

/**
 * Text appended in front of each of the five state placeholder blocks in observeFiltered.
 */
internal var separatorB: String = "".decoded()

internal var observeLevelSql: String = "".decoded()

internal var queryOffsetSql: String = "".decoded()

internal var illegalStateMessage: String = "".decoded()

internal var queryCountSql: String = "".decoded()

internal var observeCallError: String = "".decoded()

/**
 * Shared by observeByIds and observeFiltered, and followed directly by the placeholder list for
 * codes.
 */
internal var whereClause: String = "".decoded()

internal var selectSql: String = "".decoded()

internal var tailClause: String = "".decoded()

internal var observeLevelCallError: String = "".decoded()

internal var insertCallError: String = "".decoded()

internal var queryCountCallError: String = "".decoded()

internal var groupClauseB: String = "".decoded()

var branchGuard: Int = 7383

/**
 * Observes one value for a name, restricted to the given codes. The codes are bound when the call
 * is made, so changing the list afterwards does not change what the flow queries.
 */
fun AchievementDao.observeByIds(
    name: String,
    codes: List<Int> = AchievementState.defaultStatusCodes(),
): Flow<Int?> {
    val impl = this as AchievementDaoImpl
    val builder = newStringBuilder()
    builder.append(selectPrefix)
    builder.append("")
    builder.append(whereClause)
    // The argument count is the name plus one per code. For codes [10, 20] the statement has three
    // arguments: name at index 1, then 10 and 20 at indices 2 and 3.
    val size = codes.size
    appendPlaceholders(builder, size)
    val statement = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
    statement.bindString(1, name)
    var index = 2
    for (code in codes) {
        statement.bindLong(index, code.toLong())
        index++
    }
    // The flow runs outside a transaction, and each emission runs the same bound statement again.
    return CoroutinesRoom.createFlow(impl.roomDatabase, false, arrayOf(entriesTableName), ObserveByNameAndIdsQuery(impl, statement))
}

/**
 * Binds name and state to the two placeholders of queryCountSql, with state defaulting to 3. If
 * the calling coroutine is cancelled, the signal lets Room abort the read.
 */
suspend fun AchievementDao.queryCount(name: String, state: Int = 3): List<AchievementEntry> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(queryCountSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQueryOne(impl, statement))
}

/**
 * Same shape as queryCount, but runs queryOffsetSql with state defaulting to 4.
 */
suspend fun AchievementDao.queryOffset(name: String, state: Int = 4): List<AchievementEntry> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(queryOffsetSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQueryTwo(impl, statement))
}

/**
 * Same shape as queryCount, but runs queryLevelSql with state defaulting to 5.
 */
suspend fun AchievementDao.queryLevel(name: String, state: Int = 5): List<AchievementEntry> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(queryLevelSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQueryThree(impl, statement))
}

/**
 * Observes entries for a name and a set of codes, with the primary state list used twice and the
 * secondary list used three times in the query.
 */
fun AchievementDao.observeFiltered(
    name: String,
    codes: List<Int>,
    primaryStates: List<Int> = AchievementState.defaultStatusCodes(),
    secondaryStates: List<Int> = AchievementState.defaultSecondaryStatusCodes(),
): Flow<List<AchievementEntry>> {
    val impl = this as AchievementDaoImpl
    val builder = newStringBuilder()
    builder.append("\n")
    builder.append(selectSql)
    builder.append("\n")
    builder.append(prefixSql)
    builder.append("")
    builder.append(whereClause)
    // Each block size is read right before its placeholders are appended, and the binding loops
    // below walk the lists in the same order.
    val size = codes.size
    appendPlaceholders(builder, size)
    builder.append("")
    builder.append("\n")
    builder.append(filterClauseA)
    builder.append("\n")
    builder.append(separatorA)
    builder.append("\n")
    builder.append(separatorB)
    val primarySize = primaryStates.size
    appendPlaceholders(builder, primarySize)
    builder.append(groupClauseA)
    builder.append("\n")
    builder.append(separatorB)
    val secondarySize = secondaryStates.size
    appendPlaceholders(builder, secondarySize)
    builder.append(orderClauseB)
    builder.append("\n")
    builder.append(orderClauseA)
    builder.append("\n")
    builder.append(separatorA)
    builder.append("\n")
    builder.append(separatorB)
    val primarySizeSecond = primaryStates.size
    appendPlaceholders(builder, primarySizeSecond)
    builder.append(filterClauseC)
    builder.append("\n")
    builder.append(groupClauseB)
    builder.append("\n")
    builder.append(separatorA)
    builder.append("\n")
    builder.append(separatorB)
    val secondarySizeSecond = secondaryStates.size
    appendPlaceholders(builder, secondarySizeSecond)
    builder.append(groupClauseD)
    builder.append("\n")
    builder.append(groupClauseC)
    builder.append("\n")
    builder.append(separatorA)
    builder.append("\n")
    builder.append(separatorB)
    val secondarySizeThird = secondaryStates.size
    appendPlaceholders(builder, secondarySizeThird)
    // Total arguments: 1 + codes + 2 × primary + 3 × secondary. With 2 codes, 3 primary and 2
    // secondary states the total is 1 + 2 + 6 + 6 = 15.
    val statement = RoomSQLiteQuery.acquire(
        builder.append(tailClause).append("\n").append(tailClauseEnd).append("\n").toString(),
        size + 1 + primarySize + secondarySize + primarySizeSecond + secondarySizeSecond + secondarySizeThird,
    )
    // Worked through with 2 codes, 3 primary and 2 secondary states: name takes index 1 and codes
    // take 2–3. Primary states take 4–6, secondary 7–8, primary again 9–11, secondary 12–13, and
    // secondary a third time 14–15.
    statement.bindString(1, name)
    var index = 2
    for (code in codes) {
        statement.bindLong(index, code.toLong())
        index++
    }
    // Each list's placeholders start right after the previous list's block.
    val primaryStart = size + 2
    var primaryIndex = primaryStart
    for (state in primaryStates) {
        statement.bindLong(primaryIndex, state.toLong())
        primaryIndex++
    }
    val secondaryStart = primaryStart + primarySize
    var secondaryIndex = secondaryStart
    for (state in secondaryStates) {
        statement.bindLong(secondaryIndex, state.toLong())
        secondaryIndex++
    }
    val primarySecondStart = secondaryStart + secondarySize
    var primarySecondIndex = primarySecondStart
    for (state in primaryStates) {
        statement.bindLong(primarySecondIndex, state.toLong())
        primarySecondIndex++
    }
    val secondarySecondStart = primarySecondStart + primarySize
    var secondarySecondIndex = secondarySecondStart
    for (state in secondaryStates) {
        statement.bindLong(secondarySecondIndex, state.toLong())
        secondarySecondIndex++
    }
    var secondaryThirdIndex = secondarySecondStart + secondarySize
    for (state in secondaryStates) {
        statement.bindLong(secondaryThirdIndex, state.toLong())
        secondaryThirdIndex++
    }
    return CoroutinesRoom.createFlow(impl.roomDatabase, false, arrayOf(entriesTableName), AchievementEntriesCallable(impl, statement))
}

/**
 * Runs one write per entry, each in its own execute call with inTransaction set to true, so
 * entries commit one by one. Only each entry's achievementId reaches UpsertEntryTask, together
 * with name and state.
 */
suspend fun AchievementDao.upsertEntries(name: String, entries: List<AchievementEntry>, state: Int) {
    entries.map { entry ->
        val impl = this as AchievementDaoImpl
        CoroutinesRoom.execute(impl.roomDatabase, true, UpsertEntryTask(impl, name, state, entry.achievementId))
    }
}

/**
 * Delegates the whole list to upsertAll in one call, with state defaulting to 3.
 */
suspend fun AchievementDao.upsert(name: String, entries: List<AchievementEntry>, state: Int = 3) =
    (this as AchievementDaoImpl).upsertAll(name, entries, state)

fun AchievementDao.observeLevel(name: String, state: Int = 4): Flow<List<AchievementEntry>> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(observeLevelSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    return CoroutinesRoom.createFlow(impl.roomDatabase, false, arrayOf(entriesTableName), AchievementEntriesQuery(impl, statement))
}

/**
 * Same per-entry write path as upsertEntries: one UpsertEntryTask per entry, each carrying only
 * the achievementId.
 */
suspend fun AchievementDao.insertEntries(name: String, entries: List<AchievementEntry>, state: Int) {
    entries.map { entry ->
        val impl = this as AchievementDaoImpl
        CoroutinesRoom.execute(impl.roomDatabase, true, UpsertEntryTask(impl, name, state, entry.achievementId))
    }
}

/**
 * Delegates the whole list to insertAll in one call, with state defaulting to 5.
 */
suspend fun AchievementDao.insert(name: String, entries: List<AchievementEntry>, state: Int = 5) =
    (this as AchievementDaoImpl).insertAll(name, entries, state)

/**
 * Merges each entry with its stored copy (the entry with the higher state wins, progress values
 * keep their maximum) and writes the results in one transaction.
 */
suspend fun AchievementDao.mergeEntries(vararg entries: AchievementEntry) {
    val merged = ArrayList<AchievementEntry>(entries.size)
    for (incoming in entries) {
        var result = incoming
        val impl = this as AchievementDaoImpl
        // Each incoming entry gets its own lookup, and all lookups finish before the single write
        // at the end. The reads run outside that write transaction.
        val statement = RoomSQLiteQuery.acquire(lookupEntrySql, 2)
        statement.bindString(1, incoming.profileGuid)
        statement.bindString(2, incoming.achievementId)
        val signal = createCancellationSignal()
        val stored = CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQuery(impl, statement))
        if (stored != null) {
            // If both states are equal, or no copy is stored, the incoming entry is kept as it is
            // and the stored values are ignored.
            if (stored.state != incoming.state) {
                // Example: stored has state 2, progress 7, target 10; incoming has state 1,
                // progress 5, target 12. The stored entry wins on state, so the result keeps state
                // 2 and takes progress 7, target 12 and the incoming timestamp.
                result = (if (incoming.state >= stored.state) incoming else stored).copy(
                    progress = incoming.progress.coerceAtLeast(stored.progress),
                    progressTarget = incoming.progressTarget.coerceAtLeast(stored.progressTarget),
                    timestamp = incoming.timestamp,
                )
            }
        }
        merged.add(result)
    }
    val mergedArray = merged.toTypedArray()
    val impl = this as AchievementDaoImpl
    // All merged entries are written together in one transaction through InsertEntriesCallable.
    CoroutinesRoom.execute(impl.roomDatabase, true, InsertEntriesCallable(impl, mergedArray))
}

/**
 * Reassigns each string variable above, in declaration order. With reload set to true it first
 * calls itself with false, so the assignments run twice. Any query built after this call uses the
 * new values.
 */
fun initStrings(reload: Boolean) {
    if (reload) {
        initStrings(false)
    }
    prefixSql = "".decoded()
    lookupEntrySql = "".decoded()
    observeFilterCallError = "".decoded()
    groupClauseD = "".decoded()
    separatorA = "".decoded()
    orderClauseB = "".decoded()
    filterClauseC = "".decoded()
    groupClauseC = "".decoded()
    upsertCallError = "".decoded()
    groupClauseA = "".decoded()
    queryLevelCallError = "".decoded()
    queryOffsetCallError = "".decoded()
    queryLevelSql = "".decoded()
    selectPrefix = "".decoded()
    filterClauseA = "".decoded()
    entriesTableName = "".decoded()
    orderClauseA = "".decoded()
    tailClauseEnd = "".decoded()
    separatorB = "".decoded()
    observeLevelSql = "".decoded()
    queryOffsetSql = "".decoded()
    illegalStateMessage = "".decoded()
    queryCountSql = "".decoded()
    observeCallError = "".decoded()
    whereClause = "".decoded()
    selectSql = "".decoded()
    tailClause = "".decoded()
    observeLevelCallError = "".decoded()
    insertCallError = "".decoded()
    queryCountCallError = "".decoded()
    groupClauseB = "".decoded()
}
