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

internal var prefixSql: String = StateContinuation.decodeString("")

internal var lookupEntrySql: String = StateContinuation.decodeString("")

internal var observeFilterCallError: String = StateContinuation.decodeString("")

internal var groupClauseD: String = StateContinuation.decodeString("")

internal var separatorA: String = StateContinuation.decodeString("")

internal var orderClauseB: String = StateContinuation.decodeString("")

internal var filterClauseC: String = StateContinuation.decodeString("")

internal var groupClauseC: String = StateContinuation.decodeString("")

internal var upsertCallError: String = StateContinuation.decodeString("")

internal var groupClauseA: String = StateContinuation.decodeString("")

internal var queryLevelCallError: String = StateContinuation.decodeString("")

internal var queryOffsetCallError: String = StateContinuation.decodeString("")

internal var queryLevelSql: String = StateContinuation.decodeString("")

internal var selectPrefix: String = StateContinuation.decodeString("")

internal var filterClauseA: String = StateContinuation.decodeString("")

internal var entriesTableName: String = StateContinuation.decodeString("")

internal var orderClauseA: String = StateContinuation.decodeString("")

internal var tailClauseEnd: String = StateContinuation.decodeString("")

internal var separatorB: String = StateContinuation.decodeString("")

internal var observeLevelSql: String = StateContinuation.decodeString("")

internal var queryOffsetSql: String = StateContinuation.decodeString("")

internal var illegalStateMessage: String = StateContinuation.decodeString("")

internal var queryCountSql: String = StateContinuation.decodeString("")

internal var observeCallError: String = StateContinuation.decodeString("")

internal var whereClause: String = StateContinuation.decodeString("")

internal var selectSql: String = StateContinuation.decodeString("")

internal var tailClause: String = StateContinuation.decodeString("")

internal var observeLevelCallError: String = StateContinuation.decodeString("")

internal var insertCallError: String = StateContinuation.decodeString("")

internal var queryCountCallError: String = StateContinuation.decodeString("")

internal var groupClauseB: String = StateContinuation.decodeString("")

var branchGuard: Int = 7383

fun AchievementDao.observeByIds(
    name: String,
    codes: List<Int> = AchievementState.defaultStatusCodes(),
): Flow<Int?> {
    val impl = this as AchievementDaoImpl
    val builder = newStringBuilder()
    builder.append(selectPrefix)
    builder.append("")
    builder.append(whereClause)
    val size = codes.size
    appendPlaceholders(builder, size)
    val statement = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
    statement.bindString(1, name)
    var index = 2
    for (code in codes) {
        statement.bindLong(index, code.toLong())
        index++
    }
    return CoroutinesRoom.createFlow(impl.roomDatabase, false, arrayOf(entriesTableName), ObserveByNameAndIdsQuery(impl, statement))
}

suspend fun AchievementDao.queryCount(name: String, state: Int = 3): List<AchievementEntry> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(queryCountSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQueryOne(impl, statement))
}

suspend fun AchievementDao.queryOffset(name: String, state: Int = 4): List<AchievementEntry> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(queryOffsetSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQueryTwo(impl, statement))
}

suspend fun AchievementDao.queryLevel(name: String, state: Int = 5): List<AchievementEntry> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(queryLevelSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQueryThree(impl, statement))
}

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
    val statement = RoomSQLiteQuery.acquire(
        builder.append(tailClause).append("\n").append(tailClauseEnd).append("\n").toString(),
        size + 1 + primarySize + secondarySize + primarySizeSecond + secondarySizeSecond + secondarySizeThird,
    )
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

suspend fun AchievementDao.upsertEntries(name: String, entries: List<AchievementEntry>, state: Int) {
    entries.map { entry ->
        val impl = this as AchievementDaoImpl
        CoroutinesRoom.execute(impl.roomDatabase, true, UpsertEntryTask(impl, name, state, entry.achievementId))
    }
}

suspend fun AchievementDao.upsert(name: String, entries: List<AchievementEntry>, state: Int = 3) =
    (this as AchievementDaoImpl).upsertAll(name, entries, state)

fun AchievementDao.observeLevel(name: String, state: Int = 4): Flow<List<AchievementEntry>> {
    val impl = this as AchievementDaoImpl
    val statement = RoomSQLiteQuery.acquire(observeLevelSql, 2)
    statement.bindString(1, name)
    statement.bindLong(2, state.toLong())
    return CoroutinesRoom.createFlow(impl.roomDatabase, false, arrayOf(entriesTableName), AchievementEntriesQuery(impl, statement))
}

suspend fun AchievementDao.insertEntries(name: String, entries: List<AchievementEntry>, state: Int) {
    entries.map { entry ->
        val impl = this as AchievementDaoImpl
        CoroutinesRoom.execute(impl.roomDatabase, true, UpsertEntryTask(impl, name, state, entry.achievementId))
    }
}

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
        val statement = RoomSQLiteQuery.acquire(lookupEntrySql, 2)
        statement.bindString(1, incoming.profileGuid)
        statement.bindString(2, incoming.achievementId)
        val signal = createCancellationSignal()
        val stored = CoroutinesRoom.execute(impl.roomDatabase, false, signal, AchievementEntryQuery(impl, statement))
        if (stored != null) {
            if (stored.state != incoming.state) {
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
    CoroutinesRoom.execute(impl.roomDatabase, true, InsertEntriesCallable(impl, mergedArray))
}

fun initStrings(reload: Boolean) {
    if (reload) {
        initStrings(false)
    }
    prefixSql = StateContinuation.decodeString("")
    lookupEntrySql = StateContinuation.decodeString("")
    observeFilterCallError = StateContinuation.decodeString("")
    groupClauseD = StateContinuation.decodeString("")
    separatorA = StateContinuation.decodeString("")
    orderClauseB = StateContinuation.decodeString("")
    filterClauseC = StateContinuation.decodeString("")
    groupClauseC = StateContinuation.decodeString("")
    upsertCallError = StateContinuation.decodeString("")
    groupClauseA = StateContinuation.decodeString("")
    queryLevelCallError = StateContinuation.decodeString("")
    queryOffsetCallError = StateContinuation.decodeString("")
    queryLevelSql = StateContinuation.decodeString("")
    selectPrefix = StateContinuation.decodeString("")
    filterClauseA = StateContinuation.decodeString("")
    entriesTableName = StateContinuation.decodeString("")
    orderClauseA = StateContinuation.decodeString("")
    tailClauseEnd = StateContinuation.decodeString("")
    separatorB = StateContinuation.decodeString("")
    observeLevelSql = StateContinuation.decodeString("")
    queryOffsetSql = StateContinuation.decodeString("")
    illegalStateMessage = StateContinuation.decodeString("")
    queryCountSql = StateContinuation.decodeString("")
    observeCallError = StateContinuation.decodeString("")
    whereClause = StateContinuation.decodeString("")
    selectSql = StateContinuation.decodeString("")
    tailClause = StateContinuation.decodeString("")
    observeLevelCallError = StateContinuation.decodeString("")
    insertCallError = StateContinuation.decodeString("")
    queryCountCallError = StateContinuation.decodeString("")
    groupClauseB = StateContinuation.decodeString("")
}
